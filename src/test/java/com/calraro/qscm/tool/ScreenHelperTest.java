package com.calraro.qscm.tool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ScreenHelperTest {

    @Test
    public void unlockLightsTheScreenAndLockReleasesIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ScreenHelper.screenHelper = null;
        ScreenHelper helper = ScreenHelper.getInstance(context);
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(km).setKeyguardLocked(true);

        helper.unLockScreen();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        Field kl = ScreenHelper.class.getDeclaredField("kl");
        kl.setAccessible(true);
        ShadowKeyguardManager.ShadowKeyguardLock keyguard = Shadow.extract(kl.get(null));
        assertFalse(keyguard.isEnabled());

        helper.LockScreen();
        assertFalse(lock.isHeld());
        assertTrue(keyguard.isEnabled());

        shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        assertFalse(helper.isScreenLight());
        assertTrue(helper.isScreenLocked());
    }
}
