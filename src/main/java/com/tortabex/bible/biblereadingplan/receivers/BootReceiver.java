/*
 * Reschedules the daily quote alarm for the next 07:00 whenever any broadcast arrives, since the
 * intent's action is never checked.
 */
package com.tortabex.bible.biblereadingplan.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tortabex.bible.biblereadingplan.utils.QuoteUtils;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        QuoteUtils.setQuoteOfDayAlarm(context);
    }
}
