package com.example.butterflys.butterflys.http;

public class ServerUrls {

	/**
	 * The backend's base address, from the butterflys.server setting; today's address by default.
	 */
	private static String getServer() {
		return System.getProperty("butterflys.server", "https://203.0.113.1:9024");
	}

	/**
	 * Ends in '?', so the upload helpers append pid=... directly after it.
	 */
	public static String getQyJsonUrl() {
		return getServer() + "/QyServer/qy.json?";
	}

	public static String getProvincesStreetUrl() {
		return getServer() + "/QyServer/provinces_Street";
	}
}
