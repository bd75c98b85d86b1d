package com.example.butterflys.butterflys.http;

public class ServerUrls {

	/**
	 * Ends in '?', so the upload helpers append pid=... directly after it.
	 */
	public static String getQyJsonUrl() {
		return "https://203.0.113.1:9024/QyServer/qy.json?";
	}

	public static String getProvincesStreetUrl() {
		return "https://203.0.113.1:9024/QyServer/provinces_Street";
	}
}
