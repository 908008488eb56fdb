/*
 * Checks that HttpImpl's calls report either the backend's reply or a failure through an xUtils
 * RequestCallBack. Both outcomes are stored in AtomicReferences set from the callback and polled
 * by Backend.await.
 */
package com.calraro.qscm.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calraro.qscm.Backend;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HttpImplTest {
    /**
     * reply holds the body passed to onSuccess; failure holds "onFailure " followed by the
     * message.
     */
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

    @Before
    public void setUp() throws Exception {
        Backend.get();
    }

    @Test
    public void jsonBodyCallReachesItsPathAndHandsOnTheReply() throws Exception {
        HttpImpl.getInstance().getQqMessage(requestCallBack, "7");
        Backend.await(() -> reply.get() != null);
        // Requests are logged as method, path and body; the call posts the uid as JSON and the
        // reply carries the same uid back in data.
        assertEquals("POST /blqhb/selectHongbaoqunConfig {\"uid\":\"7\"}", Backend.lastRequest());
        assertEquals("{\"statuscode\":200,\"message\":\"ok\",\"data\":{\"uid\":\"7\"}}", reply.get());
    }

    @Test
    public void unreachableBackendReachesTheErrorCallback() throws Exception {
        Backend.stop();
        try {
            // A call that can't connect must reach onFailure and must never set reply.
            HttpImpl.getInstance().getUerMessage(requestCallBack, "7");
            Backend.await(() -> failure.get() != null);
            assertTrue(failure.get().startsWith("onFailure"));
            assertEquals(null, reply.get());
        } finally {
            Backend.restart();
        }
    }
}
