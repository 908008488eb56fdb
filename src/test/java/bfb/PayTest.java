/*
 * Robolectric tests for Pay.startPay. Type 0 must fetch the WeChat app id for the given app id by
 * GET, store it in Config.APP_ID and end with a toast. Type 1 must open the token itself as an
 * address.
 */
package bfb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calraro.qscm.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import bfb.config.Config;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Test
    public void weChatPayFetchesTheAppIdAndHandsItToSwiftPass() throws Exception {
        Backend.get();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Pay.startPay(activity, "tok1", 0, "app7");
        // Waits until a toast appears, which marks the end of the flow, before the assertions read
        // Config.APP_ID and the toast.
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("wxapp7", Config.APP_ID);
        assertEquals("未支付: 订单 tok1 (pay.weixin.app, app id wxapp7)", ShadowToast.getTextOfLatestToast());
        // "?&" is expected because the prefix and the parameter are joined as given.
        assertEquals("GET /bfb/wxAppId?&app_id=app7 ", Backend.lastRequest());
    }

    @Test
    public void pagePayOpensTheTokensAddress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With type 1 the token is itself the address that gets opened.
        Pay.startPay(activity, "http://127.0.0.1/pay?t=1", 1, "app7");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://127.0.0.1/pay?t=1", intent.getDataString());
    }
}
