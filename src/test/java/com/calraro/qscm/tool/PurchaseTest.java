/*
 * Checks the purchase dialogs in MyDialogUtils and the payment-state queries that unlock features.
 * payWith opens a dialog, optionally checks a radio button, clicks the pay button and waits for a
 * VIEW intent to /paypage, which must leave a trade number stored under tradNo. Constant.keyType
 * holds the price: in cents when the weixin radio is checked and in yuan otherwise, e.g. 12888
 * against 128.88. checkState runs a query, waits for its toast and expects tradNo cleared.
 * Answering the query path with "1" turns the reply into paid, and keyType chooses what that
 * unlocks.
 */
package com.calraro.qscm.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;

import com.calraro.qscm.Backend;
import com.calraro.qscm.R;
import com.calraro.qscm.api.Constant;
import com.calraro.qscm.bean.SvipBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * Path of the order-state query; answering it with "1" marks an order paid.
     */
    private static final String QUERY = "/blqhb/WeCharPay/queryWechartOrder";
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Backend.get();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private Intent payWith(Runnable open, int radio, int button) throws Exception {
        open.run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (radio != 0) {
            ((RadioButton) dialog.findViewById(radio)).setChecked(true);
        }
        dialog.findViewById(button).performClick();
        Intent[] started = new Intent[1];
        // The one-element array lets the polling lambda hand out the intent it removed from the
        // started queue.
        Backend.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        assertTrue(started[0].getDataString().endsWith("/paypage"));
        assertFalse(SPUtils.getHashMap(activity, "tradNo").isEmpty());
        return started[0];
    }

    @Test
    public void everyPurchaseDialogPaysByWeChatInCentsAndByAlipayInYuan() throws Exception {
        // Each row holds the dialog opener, its pay button id, the price expected with weixin
        // checked and the price expected without it; the last dialog takes its own prices, 88.88
        // and 8888.
        Object[][] dialogs = {
            {(Runnable) () -> MyDialogUtils.funtionTunOrON(activity, activity), R.id.svippay, "12888", "128.88"},
            {(Runnable) () -> MyDialogUtils.funtionGl(activity, activity), R.id.pay, "1688", "16.88"},
            {(Runnable) () -> MyDialogUtils.funtionAgainst(activity, activity), R.id.pay, "1888", "18.88"},
            {(Runnable) () -> MyDialogUtils.funtionProbability(activity, activity), R.id.pay, "3888", "38.88"},
            {(Runnable) () -> MyDialogUtils.funtionAdvers(activity, activity), R.id.pay, "2888", "28.88"},
            {(Runnable) () -> MyDialogUtils.funtionMysterious(activity, activity, 88.88, 8888, "神秘", "x"),
                R.id.pay, "8888", "88.88"},
        };
        for (Object[] d : dialogs) {
            payWith((Runnable) d[0], R.id.weixin, (Integer) d[1]);
            assertEquals(d[2], Constant.keyType);
            // Radio id 0 skips the radio, leaving the dialog's default choice.
            payWith((Runnable) d[0], 0, (Integer) d[1]);
            assertEquals(d[3], Constant.keyType);
        }
        // The VIP dialog has two buttons: requestfriends gives 3688 and startvip gives 36.88, and
        // the last request body must carry that amount as total_fee.
        payWith(() -> MyDialogUtils.funtionTunVIP(activity, activity), 0, R.id.requestfriends);
        assertEquals("3688", Constant.keyType);
        payWith(() -> MyDialogUtils.funtionTunVIP(activity, activity), 0, R.id.startvip);
        assertEquals("36.88", Constant.keyType);
        assertTrue(Backend.lastRequest().contains("\"total_fee\":\"36.88\""));
    }

    private void checkState(Runnable query, String toast) throws Exception {
        ShadowToast.reset();
        query.run();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getHashMap(activity, "tradNo"));
    }

    @Test
    public void unpaidOrderUnlocksNothingAndPaidOrderUnlocksWhatWasBought() throws Exception {
        MyDialogUtils.funtionGl(activity, activity);
        // keyType is set by hand because the query decides what to unlock from it; with the
        // default reply the order counts as unpaid and vip stays empty.
        Constant.keyType = "3688";
        checkState(() -> MyDialogUtils.getPayState("T1"), "支付失败");
        assertEquals("", SPUtils.getSvipSetting(activity).getVip());

        Backend.answer(QUERY, "1");
        try {
            // Paid with keyType 3688, the query unlocks vip, sets IndexVip and allows red packs in
            // shareData.
            checkState(() -> MyDialogUtils.getPayState("T1"), "支付成功");
            assertEquals("1", SPUtils.getSvipSetting(activity).getVip());
            assertEquals("1", SPUtils.getHashMap(activity, "IndexVip"));
            assertTrue(ShareData.getKeyValue(activity, "shareData", "CANGETREDPACK", false));

            // Between them, 16.88 through PayWXUtils and 58.88 through PayMtWXUtils unlock
            // qiangdabao and bikaizuidazuixiaobao, while svip stays empty.
            Constant.keyType = "16.88";
            checkState(() -> new PayWXUtils(activity).getPayState("T2"), "支付成功");
            Constant.keyType = "58.88";
            checkState(() -> new PayMtWXUtils(activity).getPayState("T3"), "支付成功");
            SvipBean svip = SPUtils.getSvipSetting(activity);
            assertEquals("1", svip.getQiangdabao());
            assertEquals("1", svip.getBikaizuidazuixiaobao());
            assertEquals("", svip.getSvip());

            Constant.keyType = "88.88";
            // totalFeee is called directly with 88.88, which unlocks shenmi and shows the reward
            // dialog with its close image.
            new PayWXUtils(activity).totalFeee("88.88");
            assertEquals("1", SPUtils.getSvipSetting(activity).getShenmi());
            assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.main_reward_pay_suc_close_img));
        } finally {
            // Removing the answer in finally restores the default unpaid reply for later tests.
            Backend.removeAnswer(QUERY);
        }
    }
}
