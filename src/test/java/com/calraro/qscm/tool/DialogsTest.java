/*
 * Exercises the dialog and share helpers of the tool package on a blank activity: the QR payment
 * dialog, the share that counts daily rewards, the invitation upload, and the tips, red-pack and
 * money dialogs. Dialogs are reached through ShadowDialog.getLatestDialog, so each step acts on
 * whichever dialog was shown last. click() presses a view in that dialog and idles the main looper
 * so its handlers and toasts run. shareTarget() registers a handler for plain-text ACTION_SEND,
 * which the share needs before it can report success.
 */
package com.calraro.qscm.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calraro.qscm.Backend;
import com.calraro.qscm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Backend.get();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void idle() {
        // Runs everything queued on the main looper, such as toasts and dialog changes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** Lets the system's share take text, as WeChat would. */
    private void shareTarget() {
        // The package name com.tencent.mm is the one the share code looks for among the resolvers.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.tencent.mm";
        info.activityInfo.name = "ShareImgUI";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
    }

    @Test
    public void qrPayDialogShowsTheCodeThenSavesItAndOpensWeChat() throws Exception {
        // Saved codes are expected in a qscm folder under the public Pictures directory, with
        // exactly one file after saving.
        File gallery = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "qscm");
        new PayWXUtils(activity).getServerCode("VIP", "a", "3688");
        new PayMtWXUtils(activity).getServerUrl("a", "3688");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View sure = dialog.findViewById(R.id.tv_btn_services_wechat);
        // Waits for two toasts, then expects the confirm button enabled and the code image shown
        // with a drawable loaded from /blqhb/download/qrcode.png.
        Backend.await(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(sure.isEnabled());
        ImageView code = dialog.findViewById(R.id.iv_services_code);
        assertEquals(View.VISIBLE, code.getVisibility());
        assertTrue(code.getDrawable() != null);
        assertTrue(Backend.lastRequest().contains("/blqhb/download/qrcode.png"));

        // Confirming saves the image, shows the scan instruction, starts
        // com.tencent.mm.ui.LauncherUI and closes the dialog.
        sure.performClick();
        idle();
        assertEquals(1, gallery.list().length);
        assertEquals("打开微信扫一扫，在页面右上角选择相册中的二维码", ShadowToast.getTextOfLatestToast());
        assertEquals("com.tencent.mm.ui.LauncherUI",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void weChatShareCountsTheDayAndAddsToTheMoney() {
        // Today's date is stored under DayGetRedPackFIRSTTime first; with no share target yet, the
        // share fails with a toast and the day count stays 0.
        ShareData.saveKeyValue(activity, "DayData", "DayGetRedPackFIRSTTime", TimerUtils.getDate());
        ShareUtils.shareWeiXin(activity, "t", "c", "http://u", 1);
        idle();
        assertEquals("分享失败啦", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ShareData.getKeyValue(activity, "DayData", "DayGetRedPackCount", 0));

        shareTarget();
        // Three shares with the five-argument form: the day count goes 1, 2, 2 while the stored
        // money grows 0.5 each time, 0.5, 1.0, 1.5, so the count stops at 2 but the money does
        // not; 1e-9 allows for double rounding.
        int[] counts = {1, 2, 2};
        for (int i = 0; i < counts.length; i++) {
            ShareUtils.shareWeiXin(activity, "t", "c", "http://u", 1);
            assertEquals(counts[i], ShareData.getKeyValue(activity, "DayData", "DayGetRedPackCount", 0));
            assertEquals(0.5 * (i + 1), Double.parseDouble(
                    ShareData.getKeyValue(activity, "DayData", "DayGetRedPackTotalMoney", "")), 1e-9);
        }
        // The form without the last argument leaves the money at "1.5", sends content and URL
        // joined by a newline, and stores today as DayGetRedPackTime.
        ShareUtils.shareWeiXin(activity, "t", "c", "http://u");
        assertEquals("1.5", ShareData.getKeyValue(activity, "DayData", "DayGetRedPackTotalMoney", ""));
        idle();
        assertEquals("分享成功啦", ShadowToast.getTextOfLatestToast());
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("c\nhttp://u", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(TimerUtils.getDate(), ShareData.getKeyValue(activity, "DayData", "DayGetRedPackTime", ""));
    }

    @Test
    public void invitationUploadShowsSuccessOrTheServersObject() throws Exception {
        shareTarget();
        ShareUtils.shareWeiXin(activity, "t", "c", "http://u");
        // The toast is reset before each upload so the await waits for that upload's own toast.
        ShadowToast.reset();
        ShareUtils.uploadMessage();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // With no id stored, the toast shows the server's reply text.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // Once id 42 is stored, the upload posts uid=42 to fiendInvitation, shows the success
        // toast and closes the dialog.
        SPUtils.setHashMap(activity, "id", "42");
        ShadowToast.reset();
        ShareUtils.uploadMessage();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("POST /blqhb/qhb/app/fiendInvitation uid=42", Backend.lastRequest());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tipsDialogOpensTheAccessibilitySettings() {
        MyDialogUtils.showTipsDialog(activity);
        // The settings button opens accessibility settings, shows the tips string and closes the
        // static openTipDialogView.
        click(R.id.service_set_btn);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(activity.getString(R.string.tips), ShadowToast.getTextOfLatestToast());
        assertFalse(MyDialogUtils.openTipDialogView.isShowing());
    }

    @Test
    public void redPackGroupLeadsToTheShareDialogAndTheShare() {
        shareTarget();
        MyDialogUtils.redPackGroup(activity, activity, 3, "http://invite");
        // The share button opens a second dialog whose count text uses the number passed in, 3;
        // its share row sends ACTION_SEND whose text ends with the invite URL.
        click(R.id.redpackgroup_share_btn);
        TextView count = ShadowDialog.getLatestDialog().findViewById(R.id.redpackgroup_share_count_text);
        assertEquals("您已经邀请了3位好友", count.getText().toString());
        click(R.id.redpackgroup_share_weixin_lin);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://invite"));

        // The VIP dialog shows the given text as it stands.
        MyDialogUtils.redPackGroupVIP(activity, "群号 123", null);
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.redpackvip_qq_text);
        assertEquals("群号 123", text.getText().toString());
    }

    @Test
    public void moneyDialogFinishesItsActivity() {
        MyDialogUtils.getMoneyDialog(activity, activity);
        // The money button finishes the activity passed in.
        click(R.id.getmoney_btn);
        assertTrue(activity.isFinishing());
    }
}
