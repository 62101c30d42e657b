// Stand-in for GetRequest of OkGo 2.x: a GET that execute() hands to okhttp3 asynchronously, answering
// the callback on the main thread: onSuccess when the server answers 2xx, else onError. The tag
// (for cancelling) and the cache settings change nothing: no request is cancelled and there is no cache.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest tag(Object tag) {
        return this;
    }

    public GetRequest cacheKey(String cacheKey) {
        return this;
    }

    public GetRequest cacheMode(CacheMode cacheMode) {
        return this;
    }

    public void execute(final StringCallback callback) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                post(callback, call, null, e);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        post(callback, call, response, new IOException("HTTP " + r.code()));
                        return;
                    }
                    final String s = r.body().string();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(s, call, response);
                        }
                    });
                }
            }
        });
    }

    private static void post(final StringCallback callback, final Call call, final Response response, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
            }
        });
    }
}
