/*
 * Shows the devotion for the current day of the year as HTML in a WebView, and lets the user
 * switch between today's entry and the previous day's. onCreate opens DatabaseAccess and computes
 * dayOfYear before initControls runs, because initControls queries the database right away. The
 * connection stays open for the activity's life and is closed in onDestroy. Clicks on the two
 * image buttons go to onClick, which reloads both the WebView and the day label.
 */
package com.tortabex.bible.biblereadingplan.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortabex.bible.biblereadingplan.App;
import com.tortabex.bible.biblereadingplan.R;
import com.tortabex.bible.biblereadingplan.db.DatabaseAccess;
import com.facebook.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DevotionsDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView mDevotionDay;
    private ImageView mCurrentDevotionImg, mPreviousDevotionsImg;
    private LinearLayout mRootLayout;
    private AdView adView;
    private DatabaseAccess databaseAccess;
    /**
     * Holds the day number from Calendar, from 1 up to 365 or 366. It is the key passed to
     * getDevotionList, and it is fixed when the activity is created.
     */
    private int dayOfYear;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devotions_detail2);
        Toolbar mToolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(mToolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.getSupportActionBar().setTitle("Today's Devotion");
        databaseAccess = new DatabaseAccess(getApplicationContext());
        // This must run before initControls, which reads from the database.
        databaseAccess.open();
        Calendar calendar = Calendar.getInstance();
        dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        initControls();

    }

    private void initControls() {
        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setDisplayZoomControls(true);
        // JavaScript is enabled so that scripts inside the stored devotion HTML can run.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setBackgroundColor(Color.parseColor(App.getBgColor(DevotionsDetailActivity.this)));
        // The encoding argument is null. The charset is given in the MIME type instead.
        webview.loadData(databaseAccess.getDevotionList(dayOfYear).getDevotion(), "text/html; charset=UTF-8", null);
        mDevotionDay = (TextView) findViewById(R.id.txt_devotions_day);
        // This calls getDevotionList a second time for the same day, which is a separate query
        // from the one above.
        mDevotionDay.setText("Devotion for day " + databaseAccess.getDevotionList(dayOfYear).getDay());
        mCurrentDevotionImg = (ImageView) findViewById(R.id.img_today_devotions);
        mCurrentDevotionImg.setOnClickListener(this);
        mPreviousDevotionsImg = (ImageView) findViewById(R.id.img_previous_devotion);
        mPreviousDevotionsImg.setOnClickListener(this);

        mRootLayout = (LinearLayout) findViewById(R.id.ll_root);
        mRootLayout.setBackgroundColor(Color.parseColor(App.getBgColor(DevotionsDetailActivity.this)));
    }

    @Override
    public void onClick(View v) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentdate = sdf.format(Calendar.getInstance().getTime());

        switch (v.getId()) {
            case R.id.img_today_devotions:
                mDevotionDay.setText("Devotion for Today : Day " + databaseAccess.getDevotionList(dayOfYear).getDay());
                webview.loadData(databaseAccess.getDevotionList(dayOfYear).getDevotion(), "text/html; charset=UTF-8", null);
                break;
            case R.id.img_previous_devotion:
                // Day 1 has no earlier entry, so on the first day of the year the previous button
                // does nothing. On day 45, for example, it shows the entry for day 44.
                if (dayOfYear != 1) {
                    webview.loadData(databaseAccess.getDevotionList(dayOfYear - 1).getDevotion(), "text/html; charset=UTF-8", null);
                    mDevotionDay.setText("Devotion for Yesterday : Day " + databaseAccess.getDevotionList(dayOfYear - 1).getDay());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // The database is closed before super.onDestroy, after the ad view, if any, is destroyed.
        databaseAccess.close();
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow starts a new MainActivity and finishes this one. The super call still runs
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
