/*
 * Recomputes and reschedules the next 07:00 quote alarm on any broadcast, so the alarm follows the
 * device's current clock.
 */
package com.tortabex.bible.biblereadingplan.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tortabex.bible.biblereadingplan.utils.QuoteUtils;

public class TimeChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        QuoteUtils.setQuoteOfDayAlarm(context);
    }
}
