/*
 * Keeps one lazily created Volley request queue for the app and posts JSON bodies through it, with
 * headers taken from Tools.
 */
package com.zenrenia.wankai.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenrenia.wankai.utils.Tools;

import java.util.Map;

import org.json.JSONObject;

public class VolleyRequest {
	private static RequestQueue requestQueue;

	public static RequestQueue getRequestQueue(Context context) {
		if (requestQueue == null) {
			// The context passed on the first call builds the queue, and contexts passed later are
			// not used.
			requestQueue = Volley.newRequestQueue(context);
		}
		return requestQueue;
	}

	public static void postJSON(Context context, String url, JSONObject object, Response.Listener listener,
			Response.ErrorListener errorListener) {
		RequestQueue requestQueue = getRequestQueue(context);
		// Headers come from Tools on each request rather than from the caller, so this path cannot
		// set headers per call.
		JsonObjectRequest r = new JsonObjectRequest(Request.Method.POST, url, object, listener, errorListener) {
			@Override
			public Map<String, String> getHeaders() {
				return Tools.getParamsHeaders();
			}
		};

		requestQueue.add(r);
	}
}
