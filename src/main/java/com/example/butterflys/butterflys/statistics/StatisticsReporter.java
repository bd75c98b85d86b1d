/*
 * Posts statistics through JsonHttpClient: reportType sends an integer under "type" and
 * reportUserId sends the stored login id under "userId". Each call builds a new client and
 * parameter map.
 */
package com.example.butterflys.butterflys.statistics;

import com.example.butterflys.butterflys.http.JsonHttpClient;
import com.example.butterflys.butterflys.prefs.LoginPrefs;

import org.kymjs.kjframe.http.HttpCallBack;

import java.util.HashMap;
import java.util.Map;

public class StatisticsReporter {

	public static void reportType(int type) {
		JsonHttpClient client = new JsonHttpClient();

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("type", type);

		// The callback only forwards onPreStart to super, so the server's reply and any failure go
		// unhandled here.
		client.postParams("20011", map, new HttpCallBack() {
			@Override
			public void onPreStart() {
				super.onPreStart();
			}
		});
	}

	public static void reportUserId() {
		JsonHttpClient client = new JsonHttpClient();

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", LoginPrefs.getId());

		client.postParams("20012", map, new HttpCallBack() {
			@Override
			public void onPreStart() {
				super.onPreStart();
			}
		});
	}

}
