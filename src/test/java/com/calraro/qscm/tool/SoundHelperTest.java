package com.calraro.qscm.tool;

import static org.robolectric.Shadows.shadowOf;

import com.calraro.qscm.Backend;
import com.calraro.qscm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SoundHelperTest {

    @Test
    public void loadsTheCueAndPlaysIt() throws Exception {
        SoundHelper helper = SoundHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.initSound();
        Field pool = SoundHelper.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        final ShadowSoundPool sound = shadowOf((android.media.SoundPool) pool.get(null));

        helper.play(1);
        Backend.await(() -> sound.wasResourcePlayed(R.raw.yes));
    }
}
