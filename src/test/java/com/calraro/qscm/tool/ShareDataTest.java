package com.calraro.qscm.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareDataTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void valuesRoundTripAndMissingKeysGiveTheDefault() {
        ShareData.saveKeyValue(context, "DayData", "name", "v");
        ShareData.saveKeyValue(context, "DayData", "flag", true);
        ShareData.saveKeyValue(context, "DayData", "count", 2);
        ShareData.saveKeyValue(context, "DayData", "money", 0.5f);
        assertEquals("v", ShareData.getKeyValue(context, "DayData", "name", ""));
        assertTrue(ShareData.getKeyValue(context, "DayData", "flag", false));
        assertEquals(2, ShareData.getKeyValue(context, "DayData", "count", 0));
        assertEquals(0.5f, ShareData.getKeyValue(context, "DayData", "money", 0f), 0f);
        assertEquals(7, ShareData.getKeyValue(context, "DayData", "other", 7));
    }

    @Test
    public void anyReadCreatesTheFileWithItsMarker() {
        ShareData.getKeyValue(context, "fresh", "x", "");
        assertTrue(context.getSharedPreferences("fresh", 0).getBoolean("isExist", false));
    }
}
