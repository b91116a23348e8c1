/*
 * Checks the first start through SplashActivity. Its setup alone stores 12 quotes, picks a quote
 * of the day among them, schedules an alarm and creates the notification channel. After the 2
 * second delay it starts MainActivity in a cleared task and finishes itself. A second start adds
 * no quotes.
 */
package com.tortabex.bible.biblereadingplan;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tortabex.bible.biblereadingplan.activities.MainActivity;
import com.tortabex.bible.biblereadingplan.activities.SplashActivity;
import com.tortabex.bible.biblereadingplan.db.source.QuoteSource;
import com.tortabex.bible.biblereadingplan.utils.AppStateSource;
import com.tortabex.bible.biblereadingplan.utils.QuoteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartSeedsArmsAndOpensMainOnce() {
        Context context = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        QuoteSource quotes = QuoteSource.newInstance();
        assertEquals(12, quotes.getAll().size());
        // The quote of the day id is a number, so it is turned into a string to match getIds.
        assertTrue(quotes.getIds().contains(String.valueOf(AppStateSource.getQuoteOfTheDayId(context))));
        // Checks only that some alarm is scheduled, not its time or repeat.
        assertNotNull(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        assertNotNull(((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel(QuoteUtils.NOTIFICATION_CHANNEL_ID));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // With FLAG_ACTIVITY_CLEAR_TASK the old task is cleared, so Back from MainActivity does
        // not return to the splash.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(splash.isFinishing());

        // Runs the splash a second time in the same app. getAll queries again, so an unchanged
        // count of 12 shows the seeding does not add the quotes twice.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(12, quotes.getAll().size());
    }
}
