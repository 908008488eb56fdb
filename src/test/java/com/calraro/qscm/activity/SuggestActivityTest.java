/*
 * Fills the feedback screen's two text fields, clicks submit and checks the outcome. An empty
 * description or an empty contact each get their own toast and keep the screen open. A filled form
 * is posted to /blqhb/addUseMsg and the screen finishes, while a stopped backend gives a network
 * toast and leaves it open.
 */
package com.calraro.qscm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.calraro.qscm.Backend;
import com.calraro.qscm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

@RunWith(RobolectricTestRunner.class)
public class SuggestActivityTest {
    private SuggestActivity activity;

    @Before
    public void setUp() throws Exception {
        // Backend.get() runs before the activity is built, so the screen reads the in-process
        // server's address.
        Backend.get();
        activity = Robolectric.buildActivity(SuggestActivity.class).setup().get();
    }

    private void submit(String message, String mobile) {
        ((EditText) activity.findViewById(R.id.suggest7)).setText(message);
        ((EditText) activity.findViewById(R.id.suggest8)).setText(mobile);
        activity.findViewById(R.id.suggest_submit).performClick();
        // Idling shows validation toasts at once; replies from the network need Backend.await
        // instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyDescriptionIsRefused() {
        assertEquals("投诉建议", activity.getTitle().toString());
        submit("", "13800000000");
        assertEquals("请输入建议和问题的具体描述", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyContactIsRefused() {
        submit("广告太多", "");
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void filledFormIsPostedToTheBackendAndScreenFinishes() throws Exception {
        submit("广告太多", "13800000000");
        Backend.await(() -> activity.isFinishing());
        // The body is URL-encoded form data, so it is decoded before the Chinese text and the
        // number are matched.
        String sent = URLDecoder.decode(Backend.lastRequest(), "UTF-8");
        assertTrue(sent, sent.startsWith("POST /blqhb/addUseMsg "));
        assertTrue(sent, sent.contains("message=广告太多") && sent.contains("mobile=13800000000"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableBackendLeavesTheScreenOpen() throws Exception {
        // Stopped before submitting and restarted in finally, so a failing assertion can't leave
        // the backend down for later tests.
        Backend.stop();
        try {
            submit("广告太多", "13800000000");
            Backend.await(() -> "请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(activity.isFinishing());
        } finally {
            Backend.restart();
        }
    }
}
