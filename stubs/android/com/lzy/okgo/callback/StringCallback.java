// Stand-in for StringCallback of OkGo 2.x: receives a request's body as a string on the main thread.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {
    public abstract void onSuccess(String s, Call call, Response response);
}
