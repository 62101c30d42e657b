/*
 * Turns a VolleyHandle into a Volley StringRequest and queues it. The handle supplies the method,
 * URL, params and headers, and both listeners pass the outcome back to that same handle.
 */
package com.zenrenia.wankai.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class VolleyHelp {
	public static void startPostSubmit(final VolleyHandle volleyHandle) {

		volleyHandle.onStartSubmit();
		// Every call uses the one queue that VolleyRequest shares, built on the first call.
		RequestQueue mRequestQueue = VolleyRequest.getRequestQueue(volleyHandle.getContext());
		Response.Listener<String> responseListener = new Response.Listener<String>() {
			@Override
			public void onResponse(String string) {
				volleyHandle.onResponse(string);
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				volleyHandle.onErrorResponse(error);
			}
		};
		// Params and headers are taken from the handle when Volley asks for them while building
		// the body and headers, not at this point, so what the handle returns at send time is what
		// goes out.
		StringRequest mRequest = new StringRequest(volleyHandle.getMethod(), volleyHandle.getUrl(), responseListener,
				errorListener) {

			@Override
			protected Map<String, String> getParams() {
				return volleyHandle.getParams();
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				return volleyHandle.getHeaders();
			}

		};

		// Adding only enqueues the request, so this method returns before either listener runs.
		mRequestQueue.add(mRequest);
	}
}
