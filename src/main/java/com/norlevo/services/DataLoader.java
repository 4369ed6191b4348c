/*
 * Sends GET and POST requests through one shared asynchronous HTTP client, logging each url first;
 * the response text is delivered to the supplied handler.
 */
package com.norlevo.services;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.norlevo.utils.Debug;

public class DataLoader {

	private static final String tag = "DataLoader";

	
		private static AsyncHttpClient client = new AsyncHttpClient();
	
	public static void get(String url, TextHttpResponseHandler responseHandler) {
		Debug.logError(tag, url);
		client.get(url, responseHandler);
	}

	
	public static void post(String url, TextHttpResponseHandler responseHandler) {
		Debug.logError(tag, url);
		client.post(url, responseHandler);
		
	}
}
