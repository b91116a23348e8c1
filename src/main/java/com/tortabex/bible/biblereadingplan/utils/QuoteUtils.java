/*
 * Schedules the daily quote alarm and picks random quotes of the day. setQuoteOfDayAlarm targets
 * the next 07:00 local time for QuoteOfAlarmDayReceiver, and both pickers store the chosen id
 * through AppStateSource.
 */
package com.tortabex.bible.biblereadingplan.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.tortabex.bible.biblereadingplan.models.QuoteModel;
import com.tortabex.bible.biblereadingplan.receivers.QuoteOfAlarmDayReceiver;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class QuoteUtils {
    private AdView adView;
    public static final String NOTIFICATION_CHANNEL_ID = "com.tortabex.bible.biblereadingplan.channel";
    private QuoteUtils() {}

    public static void setQuoteOfDayAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();

        // From 07:00 onward the target moves to tomorrow: at 09:30 Monday it becomes 07:00
        // Tuesday, while at 06:15 it stays 07:00 today.
        if(calendar.get(Calendar.HOUR_OF_DAY) >= 7) {
            calendar.add(Calendar.DATE, 1);
        }

        calendar.set(Calendar.HOUR_OF_DAY, 7);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long time = calendar.getTimeInMillis();
        Intent alarmIntent = new Intent(context, QuoteOfAlarmDayReceiver.class);
        // FLAG_CANCEL_CURRENT with the fixed request code 100 cancels any earlier intent for this
        // receiver, so repeated calls leave only the newest alarm.
        PendingIntent pIntent = PendingIntent.getBroadcast(context, 100, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // Uses the most exact call each API level offers; from M the alarm can also fire while the
        // device idles.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.RTC_WAKEUP, time, pIntent);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, time, pIntent);
        }
    }

    public static int setQuoteOfTheDay(Context context, List<QuoteModel> quoteModels) {
        Random rand = new Random();
        int index = -1;

        // Picks only when no id is stored (-1); otherwise nothing changes and -1 comes back. The
        // result is the list index, not the id.
        if(AppStateSource.getQuoteOfTheDayId(context) == -1) {
            index = rand.nextInt(quoteModels.size());
            QuoteUtils.setQuoteOfDayAlarm(context);
            AppStateSource.setQuoteOfTheDayId(context, quoteModels.get(index).getId());
        }

        return index;
    }


    public static int setQuoteOfTheDayFromIds(Context context, List<String> ids) {
        Random rand = new Random();
        // Always picks and stores a new id; the chosen string must be numeric, since it is
        // returned as an int.
        int index = rand.nextInt(ids.size());
        String id = ids.get(index);
        AppStateSource.setQuoteOfTheDayId(context, ids.get(index));
        return Integer.parseInt(id);
    }

}
