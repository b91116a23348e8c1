/*
 * Handles the daily quote alarm. It picks a random stored quote id, saves it as the quote of the
 * day, and posts a notification with the quote's text that opens the splash screen when tapped.
 * After posting, it schedules the next alarm and plays the default notification sound. If the
 * chosen id has no matching quote, nothing is shown and no new alarm is set here, so the daily
 * chain waits for another receiver to reschedule it.
 */
package com.tortabex.bible.biblereadingplan.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.tortabex.bible.biblereadingplan.R;
import com.tortabex.bible.biblereadingplan.activities.SplashActivity;
import com.tortabex.bible.biblereadingplan.db.source.QuoteSource;
import com.tortabex.bible.biblereadingplan.models.QuoteModel;
import com.tortabex.bible.biblereadingplan.utils.QuoteUtils;

public class QuoteOfAlarmDayReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        showNotification(context);
    }

    private void showNotification(Context context) {
        QuoteSource quoteSource = QuoteSource.newInstance();
        // The new id is chosen and saved before the lookup; setQuoteOfTheDayFromIds needs a
        // non-empty list of numeric id strings.
        int quoteOfTheDayId = QuoteUtils.setQuoteOfTheDayFromIds(context, quoteSource.getIds());
        QuoteModel quoteOfTheDay = quoteSource.getById(quoteOfTheDayId);

        if (quoteOfTheDay != null) {

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String contentTitle = context.getString(R.string.quote_of_the_day);
            String contentBody = quoteOfTheDay.getQuote();
            // With a fixed id, each day's notification replaces the previous quote notification
            // instead of adding another.
            int notificationId = 100;

            Intent intent = new Intent(context, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // FLAG_ONE_SHOT means the tap intent can be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    100, intent, PendingIntent.FLAG_ONE_SHOT);

            // From Android O a notification must name a channel, so the framework builder is given
            // QuoteUtils.NOTIFICATION_CHANNEL_ID; older versions use the compat builder without
            // one.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                Notification.Builder notificationBuilder =
                        new Notification.Builder(context, QuoteUtils.NOTIFICATION_CHANNEL_ID)
                                .setContentText(contentBody)
                                .setContentTitle(contentTitle)
                                .setSmallIcon(R.drawable.ic_notification)
                                .setContentIntent(pendingIntent)
                                .setAutoCancel(true);
                notificationManager.notify(notificationId, notificationBuilder.build());

            } else {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                builder.setSmallIcon(R.drawable.ic_notification);
                builder.setContentTitle(contentTitle);
                builder.setContentIntent(pendingIntent);
                builder.setContentText(contentBody);
                builder.setAutoCancel(true);
                notificationManager.notify(notificationId, builder.build());
            }

            // The alarm set by setQuoteOfDayAlarm fires once, so it has to be set again here to
            // keep the daily chain going.
            QuoteUtils.setQuoteOfDayAlarm(context);
            playSound(context);
        }
    }

    /**
     * Any exception from looking up or playing the ringtone is caught and printed, so a sound
     * failure cannot undo the notification already posted.
     */
    private void playSound(final Context context) {
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
