/*
 * Drives the payment SDK's entry point against the in-process backend and checks four things: its
 * callback codes, the encrypted order it posts, the cash page it opens, and its RSA and signature
 * helpers on their own. Each flow test calls pay(), which starts the SDK with fixed order values,
 * then polls with Backend.await until a request, a started activity or a callback result appears.
 * Callback reports are collected as "code msg" strings in results, so assertions compare exact
 * text. Tests that stop the backend or install an answer undo it in finally, so later calls reach
 * the default backend again.
 */
package com.aldalin.dlpaysdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.aldalin.dlpaysdk.activity.DLPayManager;
import com.aldalin.dlpaysdk.activity.DLwebViewActivity;
import com.aldalin.dlpaysdk.callback.DLCallBack;
import com.aldalin.dlpaysdk.dao.DLOrder;
import com.aldalin.dlpaysdk.encryutil.RSAUtil;
import com.aldalin.dlpaysdk.encryutil.SignatureUtil;
import com.calraro.qscm.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DLPayTest {
    /**
     * Gateway path the SDK posts orders to; also the key for installing and removing a canned
     * answer.
     */
    private static final String ORDER = "/dlpay/sdk/api/v1.0/cli/order/0";
    private final List<String> results = new ArrayList<>();
    /**
     * Records each report as code, a space, then the message, e.g. "0 支付失败".
     */
    private final DLCallBack callback = (code, msg) -> results.add(code + " " + msg);
    private BackendServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Backend.get() sets the dlpay.gateway property to the in-process server, so it must run
        // before any pay() call reads it.
        server = Backend.get();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void pay(DLCallBack cb) {
        // Order number "ord1" is what the record request sent after leaving the cash page must
        // carry.
        DLPayManager.getInstance(activity, "app1").startDLPaysdk("key", "会员", 100, "一个月", "ord1",
                "http://127.0.0.1/notify", "ch", "desc", "extra", cb);
    }

    @Test
    public void orderGoesEncryptedToTheGatewayAndLeavingTheCashPageReportsUnpaid() throws Exception {
        pay(callback);
        Intent[] started = new Intent[1];
        // The one-element array lets the polling lambda hand out the intent it took, since
        // getNextStartedActivity removes it from the queue.
        Backend.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        String sent = Backend.lastRequest();
        assertTrue(sent.startsWith("POST " + ORDER + " "));
        // The body is the last space-separated token of the logged request, Base64 text; decoded
        // it must span more than one 128-byte block and a whole number of them, e.g. 384 for three
        // blocks.
        int length = Base64.decode(sent.substring(sent.lastIndexOf(' ') + 1), 0).length;
        assertTrue(length > 128 && length % 128 == 0);
        String cashUrl = started[0].getBundleExtra("bundle").getString("cashUrl");
        // The cash page address is expected to be the backend's base followed by /dlpay/cash,
        // carried in the "bundle" extra.
        assertEquals(server.base() + "/dlpay/cash", cashUrl);

        DLwebViewActivity page = Robolectric.buildActivity(DLwebViewActivity.class, started[0]).setup().get();
        // The WebView is taken as the first child of the content view, where the cash page places
        // it.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(cashUrl, shadowOf(web).getLastLoadedUrl());
        // Leaving the cash page reports code 0 with the unpaid message, finishes the page, and
        // then sends a record request asynchronously, which is why that request is polled for.
        page.onBackPressed();
        assertEquals(Arrays.asList("0 支付失败"), results);
        assertTrue(page.isFinishing());
        Backend.await(() -> Backend.lastRequest().contains("/cli/record"));
        assertTrue(Backend.lastRequest().contains("\"mchntOrderNo\":\"ord1\""));
    }

    @Test
    public void withoutACallbackNothingIsSentOrReported() throws Exception {
        // Request count is taken first so that requests from earlier tests don't matter.
        int before = server.requests.size();
        pay(null);
        // The sleep gives any background thread time to send, and idle() delivers anything it
        // posted, before the count is compared.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, server.requests.size());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(results.isEmpty());
    }

    @Test
    public void unreachableOrRefusingGatewayReportsMinusOne() throws Exception {
        // A reply without the expected fields makes the SDK report -1 with its request-failed
        // message.
        Backend.answer(ORDER, "{\"msg\":\"refused\"}");
        try {
            pay(callback);
            Backend.await(() -> !results.isEmpty());
            assertEquals("-1 请求失败", results.remove(0));
        } finally {
            Backend.removeAnswer(ORDER);
        }
        // With the server stopped the connection itself fails, which the SDK reports as -1 with
        // its network-error message instead.
        Backend.stop();
        try {
            pay(callback);
            Backend.await(() -> !results.isEmpty());
            assertEquals("-1 网络访问错误", results.get(0));
        } finally {
            Backend.restart();
        }
    }

    @Test
    public void rsaOutputDecryptsWithThePrivateKey() throws Exception {
        // With PKCS#1 padding a 1024-bit key takes at most 117 bytes per block, so 300 bytes need
        // three blocks of 128 bytes each, giving 384.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        byte[] data = new byte[300];
        // Seed 1 makes the input the same on every run.
        new java.util.Random(1).nextBytes(data);
        byte[] secret = RSAUtil.encryptByPublicKey(data,
                Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT));
        assertEquals(3 * 128, secret.length);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        // Each 128-byte block is decrypted on its own and the pieces joined, which must give back
        // the 300 input bytes in order.
        for (int i = 0; i < secret.length; i += 128) {
            plain.write(cipher.doFinal(secret, i, 128));
        }
        assertArrayEquals(data, plain.toByteArray());
    }

    @Test
    public void signatureChangesWithEveryFieldAndTheKey() throws Exception {
        DLOrder order = new DLOrder();
        Field[] fields = DLOrder.class.getDeclaredFields();
        // Every declared field is set to 1 or "a", so every field of DLOrder has to be an int or a
        // String for field.set to succeed.
        for (Field field : fields) {
            field.setAccessible(true);
            field.set(order, field.getType() == int.class ? (Object) 1 : "a");
        }
        String sign = SignatureUtil.doSign("key", order);
        assertNotEquals(sign, SignatureUtil.doSign("key2", order));
        // Each field in turn gets a different value and is then restored, so only one field
        // differs per signature; the signature must change for every field except "signature"
        // itself, and the field name is the assertion message.
        for (Field field : fields) {
            Object value = field.get(order);
            field.set(order, field.getType() == int.class ? (Object) 2 : "b");
            assertEquals(field.getName(), field.getName().equals("signature"),
                    sign.equals(SignatureUtil.doSign("key", order)));
            field.set(order, value);
        }
    }
}
