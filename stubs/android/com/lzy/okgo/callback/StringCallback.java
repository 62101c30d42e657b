// Stand-in for StringCallback of OkGo 2.x: receives a request's body as a string on the main thread,
// or its failure (no answer, or not 2xx).
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {
    public abstract void onSuccess(String s, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }
}
