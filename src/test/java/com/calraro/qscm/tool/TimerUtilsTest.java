package com.calraro.qscm.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TimerUtilsTest {

    @Test
    public void datesAndTimesHaveTheirFormats() throws Exception {
        assertTrue(TimerUtils.getDate().matches("\\d{4}-\\d{2}-\\d{2}"));
        assertTrue(TimerUtils.getTime().matches("\\d{2}:\\d{2}:\\d{2}"));
        assertTrue(TimerUtils.getDateTime().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertTrue(TimerUtils.getTimestamp().startsWith(TimerUtils.getDate()));
        new SimpleDateFormat("yyyy-MM-dd").parse(TimerUtils.getDate());
    }

    @Test
    public void alarmsAreScheduled() {
        Context context = RuntimeEnvironment.getApplication();
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent("tick"),
                PendingIntent.FLAG_IMMUTABLE);
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

        TimerUtils.setAlarmTime(context, at, pi);
        assertEquals(at.getTimeInMillis(), alarms.getNextScheduledAlarm().getTriggerAtMs());

        alarms.getScheduledAlarms().clear();
        TimerUtils.setPeriodAlarmTime(context, at, 60000, pi);
        assertEquals(60000, alarms.getNextScheduledAlarm().getIntervalMs());
    }
}
