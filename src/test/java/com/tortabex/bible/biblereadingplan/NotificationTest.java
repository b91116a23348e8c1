/*
 * Checks the quote-of-the-day alarm. Firing it must post a notification and schedule the next one,
 * boot and clock broadcasts must schedule it, and it must trigger at 07:00:00 local time, today or
 * tomorrow. Robolectric's shadows of AlarmManager and NotificationManager record what the app
 * schedules and posts, and the checks read those records.
 */
package com.tortabex.bible.biblereadingplan;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tortabex.bible.biblereadingplan.activities.SplashActivity;
import com.tortabex.bible.biblereadingplan.db.source.QuoteSource;
import com.tortabex.bible.biblereadingplan.utils.AppStateSource;
import com.tortabex.bible.biblereadingplan.utils.QuoteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void alarmPostsQuoteOfTheDayAndArmsTheNext() throws Exception {
        // The splash screen is expected to arm the first alarm; the next line fires that alarm's
        // PendingIntent by hand.
        Robolectric.buildActivity(SplashActivity.class).setup();
        alarms().getNextScheduledAlarm().operation.send();
        // Idling the main looper runs the work queued by the fired alarm before the notification
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(100);
        // The notification text must be the quote whose id AppStateSource stores as the quote of
        // the day.
        String quoteOfTheDay = QuoteSource.newInstance().getById(AppStateSource.getQuoteOfTheDayId(context)).getQuote();
        assertEquals(quoteOfTheDay, notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(QuoteUtils.NOTIFICATION_CHANNEL_ID, notification.getChannelId());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertNotNull(alarms().getNextScheduledAlarm());
    }

    @Test
    public void bootAndClockChangesArmTheAlarm() {
        // Boot, time changes and time-zone changes must each leave an alarm scheduled.
        for (String action : new String[]{Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIMEZONE_CHANGED}) {
            assertNull(alarms().getNextScheduledAlarm());
            context.sendBroadcast(new Intent(action));
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(action, alarms().getNextScheduledAlarm());
        }
    }

    @Test
    public void alarmIsTodayBeforeSevenAndTomorrowFromSeven() {
        TimeZone original = TimeZone.getDefault();
        // The zone is chosen so that local time is the wanted hour. With UTC at 12, "GMT-9" gives
        // 03 and "GMT-2" gives 10. One hour before seven and one after cover both cases.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        try {
            for (int localHour : new int[]{3, 10}) {
                TimeZone zone = TimeZone.getTimeZone(String.format("GMT%+d", localHour - utcHour));
                TimeZone.setDefault(zone);
                Calendar now = Calendar.getInstance(zone);
                QuoteUtils.setQuoteOfDayAlarm(context);
                Calendar alarm = Calendar.getInstance(zone);
                alarm.setTimeInMillis(alarms().getNextScheduledAlarm().triggerAtTime);
                assertEquals(Arrays.asList(7, 0, 0), Arrays.asList(alarm.get(Calendar.HOUR_OF_DAY),
                        alarm.get(Calendar.MINUTE), alarm.get(Calendar.SECOND)));
                // Before seven the alarm is expected on the same day; from seven on, it is
                // expected on the next day.
                now.add(Calendar.DATE, localHour < 7 ? 0 : 1);
                assertEquals(now.get(Calendar.DAY_OF_YEAR), alarm.get(Calendar.DAY_OF_YEAR));
            }
        } finally {
            // The default zone is shared by the whole process, so it is restored even when an
            // assertion fails.
            TimeZone.setDefault(original);
        }
    }
}
