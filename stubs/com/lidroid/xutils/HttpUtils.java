// Stand-in for xUtils 2's HttpUtils (xUtils 2 is not served): sends the request through OkHttp on a
// background thread and hands the reply to the callback on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Replies to POST are never cached, so the expiry changes nothing here. */
    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        return this;
    }

    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
            final RequestCallBack<String> callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Request request = new Request.Builder().url(url)
                            .method(method.name(), params == null ? null : params.toRequestBody()).build();
                    try (Response response = client.newCall(request).execute()) {
                        final String body = response.body().string();
                        if (response.isSuccessful()) {
                            post(callBack, new ResponseInfo<String>(body), null);
                        } else {
                            post(callBack, null, new HttpException(response.code() + " " + response.message()));
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    post(callBack, null, new HttpException(e));
                }
            }
        }).start();
    }

    private static void post(final RequestCallBack<String> callBack, final ResponseInfo<String> info,
            final HttpException error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callBack.onSuccess(info);
                } else {
                    callBack.onFailure(error, error.getMessage());
                }
            }
        });
    }
}
