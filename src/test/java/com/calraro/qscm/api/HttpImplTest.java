package com.calraro.qscm.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calraro.qscm.Backend;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class HttpImplTest {
    private final AtomicReference<String> reply = new AtomicReference<>();
    private final AtomicReference<String> failure = new AtomicReference<>();

    private final RequestCallBack<String> requestCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> info) {
            reply.set(info.result);
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            failure.set("onFailure " + msg);
        }
    };

    private final StringCallback stringCallback = new StringCallback() {
        @Override
        public void onResponse(String response, int id) {
            reply.set(response);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            failure.set("onError " + e.getMessage());
        }
    };

    @Before
    public void setUp() throws Exception {
        Backend.get();
    }

    @Test
    public void jsonBodyCallReachesItsPathAndHandsOnTheReply() throws Exception {
        HttpImpl.getInstance().getQqMessage(requestCallBack, "7");
        Backend.await(() -> reply.get() != null);
        assertEquals("POST /blqhb/selectHongbaoqunConfig {\"uid\":\"7\"}", Backend.lastRequest());
        assertEquals("{\"statuscode\":200,\"message\":\"ok\",\"data\":{\"uid\":\"7\"}}", reply.get());
    }

    @Test
    public void formCallReachesItsPathAndHandsOnTheReply() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("content", "广告太多");
        HttpImpl.getInstance().setSuggest(stringCallback, map);
        Backend.await(() -> reply.get() != null);
        assertTrue(Backend.lastRequest().startsWith("POST /blqhb/addUseMsg content="));
        assertEquals("广告太多", new BaseResponse<>(reply.get(), Map.class).getData().get("content"));
    }

    @Test
    public void unreachableBackendReachesTheErrorCallbacks() throws Exception {
        Backend.stop();
        try {
            HttpImpl.getInstance().getUerMessage(requestCallBack, "7");
            Backend.await(() -> failure.get() != null);
            assertTrue(failure.get().startsWith("onFailure"));
            failure.set(null);
            HttpImpl.getInstance().getWXState(stringCallback, new HashMap<String, String>());
            Backend.await(() -> failure.get() != null);
            assertTrue(failure.get().startsWith("onError"));
            assertEquals(null, reply.get());
        } finally {
            Backend.restart();
        }
    }
}
