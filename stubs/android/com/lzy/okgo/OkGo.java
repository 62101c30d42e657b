// Stand-in for OkGo 2.x, an HTTP helper: requests go to an okhttp3 client and answer on the main thread.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;

public class OkGo {
    public static void init(Application app) {
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}
