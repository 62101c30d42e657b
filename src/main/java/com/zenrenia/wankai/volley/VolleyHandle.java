/*
 * Supplies what a string request needs (context, method, URL, params, headers) and receives its
 * body or error.
 */
package com.zenrenia.wankai.volley;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

public interface VolleyHandle {
	Context getContext();

	boolean onStartSubmit();

	String getUrl();

	int getMethod();

	Map<String, String> getParams();

	Map<String, String> getHeaders();

	void onResponse(String string);

	void onErrorResponse(VolleyError error);
}
