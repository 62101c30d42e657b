/*
 * Holds one request's settings in public fields, sends the request as soon as it is constructed,
 * and passes Volley's response or error to the given callback.
 */
package com.zenrenia.wankai.volley;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

public class VolleyUtils implements VolleyHandle {
	public int method;
	public Map<String, String> params;
	public String url;
	public VolleyResultCallback callback;
public Context context;
	
	
	public Context getContext() {
	return context;
}
	/**
	 * @param paramsHeaders (token验证Key值)
	 * 
	 */

	public VolleyUtils(Context context,String url,int method, Map<String, String> params,
			VolleyResultCallback callback, Map<String, String> paramsHeaders) {
		this.context=context;
		this.url = url;
		this.method = method;
		this.params = params;
		this.paramsHeaders = paramsHeaders;
		this.callback = callback;
		// The request is queued from inside the constructor, so every field must be assigned
		// before this line; Volley reads params and headers later through the getters.
		VolleyHelp.startPostSubmit(this);
	}


	public Map<String, String> paramsHeaders;

	@Override
	public boolean onStartSubmit() {
		return false;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public int getMethod() {
		return method;
	}

	@Override
	public Map<String, String> getParams() {
		return params;
	}

	@Override
	public Map<String, String> getHeaders() {
		return paramsHeaders;
	}

	@Override
	public void onResponse(String string) {
	   // The callback is called without a null check, so a null callback throws when the response
	   // arrives.
	   callback.onSuccess(string);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		callback.onError(error);
	}

	
}
