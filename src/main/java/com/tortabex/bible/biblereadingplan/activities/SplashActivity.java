/*
 * Acts as a launch screen. On a run where AppStateSource says data should be loaded, it seeds the
 * quote store from the bundled quotes.json asset, picks a quote of the day, clears the flag and
 * registers the notification channel. It then waits two seconds and opens MainActivity, clearing
 * itself through QuoteActivityUtils. Seeding happens synchronously on the main thread inside
 * onCreate, so the delay starts only after it finishes.
 */
package com.tortabex.bible.biblereadingplan.activities;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.tortabex.bible.biblereadingplan.R;
import com.tortabex.bible.biblereadingplan.db.source.QuoteSource;
import com.tortabex.bible.biblereadingplan.models.QuoteModel;
import com.tortabex.bible.biblereadingplan.utils.AppStateSource;
import com.tortabex.bible.biblereadingplan.utils.QuoteActivityUtils;
import com.tortabex.bible.biblereadingplan.utils.QuoteUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AppStateSource.shouldLoadData(SplashActivity.this)) {
            List<QuoteModel> quotes = loadDataFromAssets();
            // Quotes are stored before getAll is called, so the quote of the day is picked from
            // the freshly seeded list.
            QuoteSource.newInstance().insertOrUpdate(quotes);
            QuoteUtils.setQuoteOfTheDay(SplashActivity.this, QuoteSource.newInstance().getAll());
            // The flag is cleared only after seeding. Later launches then skip the asset read and
            // go straight to the delayed start.
            AppStateSource.setShouldLoadData(SplashActivity.this, false);
            addNotificationChannel();
        }

        // A Handler created here uses the main thread's looper, so the Runnable runs on the UI
        // thread after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                QuoteActivityUtils.startNewActivityAndClear(SplashActivity.this, MainActivity.class);
            }
        }, TimeUnit.SECONDS.toMillis(2));
    }

    // Creating a Notification channel for Quote of the day notification
    private void addNotificationChannel() {
        // Notification channels exist only from API 26 (O). On older releases nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(QuoteUtils.NOTIFICATION_CHANNEL_ID, getString(R.string.quote_of_the_day), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(getString(R.string.quote_of_the_day_description));
            channel.setLightColor(Color.RED);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setShowBadge(false);
            NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notifManager.createNotificationChannel(channel);
        }
    }

    @NonNull
    private List<QuoteModel> loadDataFromAssets() {
        List<QuoteModel> quotes = new ArrayList<>();
        BufferedReader reader = null;
        try {
            StringBuilder buf = new StringBuilder();
            InputStream json = getAssets().open("quotes.json");
            reader = new BufferedReader(new InputStreamReader(json));
            String str;

            while ((str = reader.readLine()) != null) {
                buf.append(str);
            }

            Gson gson = new Gson();
            quotes = gson.fromJson(buf.toString(), new TypeToken<List<QuoteModel>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return quotes;
    }
}
