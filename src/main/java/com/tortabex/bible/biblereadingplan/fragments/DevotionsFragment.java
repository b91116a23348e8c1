/*
 * Shows the devotion for today's day of the year as HTML in a WebView, with the day number above
 * it. The data comes from the devotions database through a DatabaseAccess opened in onCreateView
 * and closed in onDestroyView. Two image buttons switch between today's devotion and the one for
 * the day before. Each displayed devotion is fetched by two separate queries, one for the HTML and
 * one for the day label.
 */
package com.tortabex.bible.biblereadingplan.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortabex.bible.biblereadingplan.App;
import com.tortabex.bible.biblereadingplan.R;
import com.tortabex.bible.biblereadingplan.activities.MainActivity;
import com.tortabex.bible.biblereadingplan.db.DatabaseAccess;

import java.util.Calendar;

/**
 * This class is used to handle the devotions operations like display devotions and previous/last
 * devotions.
 *
 */
public class DevotionsFragment extends Fragment implements View.OnClickListener {

    private View view;
    private ImageView mCurrentDevotionImg, mPreviousDevotionsImg;
    /**
     * A DatabaseAccess of its own for each view, not the shared getInstance() one; it is closed
     * with the view.
     */
    private DatabaseAccess databaseAccess;
    private WebView webview;
    private int dayOfYear;
    private TextView mDevotionDay;
    private App app;
    private LinearLayout mRootLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_devotions_detail, container, false);
        ((MainActivity) getActivity()).setActionBarTitle("Devotions");
        app = (App) getActivity().getApplication();

        databaseAccess = new DatabaseAccess(getActivity());
        // Must run before initControls, since getDevotionList queries the devotions database
        // handle that open() assigns.
        this.databaseAccess.open();

        // Ranges from 1 to 365, or 366 in a leap year, and stays fixed for the life of the view.
        dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

        initControls();

        app.onBackPressed(view, this);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Closes both database handles that open() created, so the view must not query after this
        // point.
        databaseAccess.close();
        super.onDestroyView();
    }

    public static DevotionsFragment newInstance() {
        return new DevotionsFragment();
    }

    /**
     * Assign all the UI views and their elements to the controls.
     */
    private void initControls() {

        webview = (WebView) view.findViewById(R.id.webview);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setDisplayZoomControls(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setBackgroundColor(Color.parseColor(App.getBgColor(getActivity())));

        webview.loadData(this.databaseAccess.getDevotionList(dayOfYear).getDevotion(), "text/html; charset=UTF-8", null);

        mDevotionDay = (TextView) view.findViewById(R.id.txt_devotions_day);
        // The day column is read as an int and shown as text, so a row for day 45 gives "Day 45".
        mDevotionDay.setText("Day " + this.databaseAccess.getDevotionList(dayOfYear).getDay());

        mCurrentDevotionImg = (ImageView) view.findViewById(R.id.img_today_devotions);
        mCurrentDevotionImg.setOnClickListener(this);

        mPreviousDevotionsImg = (ImageView) view.findViewById(R.id.img_previous_devotion);
        mPreviousDevotionsImg.setOnClickListener(this);

        mRootLayout = (LinearLayout) view.findViewById(R.id.ll_root);
        mRootLayout.setBackgroundColor(Color.parseColor(App.getBgColor(getActivity())));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_today_devotions:
                // Restores today's devotion after the previous one was shown.
                mDevotionDay.setText("Day " + this.databaseAccess.getDevotionList(dayOfYear).getDay());
                webview.loadData(this.databaseAccess.getDevotionList(dayOfYear).getDevotion(), "text/html; charset=UTF-8", null);
                break;
            case R.id.img_previous_devotion:
                // dayOfYear itself never changes, so every tap shows the same previous day: on day
                // 45 it shows day 44 each time. On day 1 nothing happens, since there is no day 0
                // to show.
                if (dayOfYear != 1) {
                    webview.loadData(this.databaseAccess.getDevotionList(dayOfYear - 1).getDevotion(), "text/html; charset=UTF-8", null);
                    mDevotionDay.setText("Day " + this.databaseAccess.getDevotionList(dayOfYear - 1).getDay());
                }
        }
    }
}
