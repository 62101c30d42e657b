/*
 * Receives a VolleyUtils request's outcome: its error or response body.
 */
package com.zenrenia.wankai.volley;

import com.android.volley.VolleyError;

public interface VolleyResultCallback {

	public void onError(VolleyError error);

	public void onSuccess(String result);
}
