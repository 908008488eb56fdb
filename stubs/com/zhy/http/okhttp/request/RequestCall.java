// Stand-in for okhttputils' RequestCall (com.zhy:okhttputils is not served): runs the request on
// OkHttp's threads and calls back on the main thread; a non-2xx reply or an I/O failure is an error.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final StringCallback callback) {
        OkHttpUtils.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    final String body = r.body().string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The id is always 0 in this stub, while okhttputils hands callbacks
                            // the id set on the request builder.
                            callback.onResponse(body, 0);
                        }
                    });
                } catch (IOException e) {
                    error(callback, call, e);
                }
            }
        });
    }

    private static void error(final StringCallback callback, final Call call, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, 0);
            }
        });
    }
}
