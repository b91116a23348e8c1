/*
 * Sets up the app-wide database when the process starts, and offers static helpers that read
 * display settings from the "setting" preferences file. onCreate builds an SQliteHelper from the
 * fixed name and version and passes it to DatabaseConnection.init. Android runs
 * Application.onCreate before any activity, so the connection exists by the time screens query it.
 * The instance method onBackPressed lets a fragment's view pop the back stack when the Back key is
 * pressed.
 */
package com.tortabex.bible.biblereadingplan;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.tortabex.bible.biblereadingplan.db.core.DatabaseConnection;
import com.tortabex.bible.biblereadingplan.db.core.SQliteHelper;

import io.github.melnotix.annotations.OxyConfig;

@OxyConfig(resourcePackage = "com.tortabex.bible.biblereadingplan")
public class App extends Application {
    private static final String DATABASE_NAME = "quotes_db";
    private static final int DATABASE_VERSION = 2;

    @Override
    public void onCreate() {
        super.onCreate();
        // The name and version are passed straight to SQliteHelper. The resulting helper is the
        // one handed to DatabaseConnection below.
        SQliteHelper sqLiteHelper = SQliteHelper.newInstance(this, DATABASE_NAME, DATABASE_VERSION);
        DatabaseConnection.init(sqLiteHelper);

    }

    public static String getBgColor(Context c) {
        SharedPreferences preferences = c.getSharedPreferences("setting", MODE_PRIVATE);
        System.out.println("Bg Color" + preferences.getString("bg", ""));
        // Turns the stored colour name into a hex string. For example, "Gray" gives "#E0E0E0". A
        // missing key reads as "" and, like any unmatched or differently cased name, falls through
        // to white "#FFFFFF".
        return preferences.getString("bg", "").equals("White") ? "#FFFFFF" :
                preferences.getString("bg", "").equals("Gray") ? "#E0E0E0" :
                        preferences.getString("bg", "").equals("Yellow") ? "#FFF9C4" :
                                preferences.getString("bg", "").equals("Blue") ? "#E1F5FE" :
                                        preferences.getString("bg", "").equals("Green") ? "#F0FFF0" : "#FFFFFF";
    }

    public static int getBigFont(Context context) {
        SharedPreferences pref = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Returns 14 when "font_big" has never been saved.
        return pref.getInt("font_big", 14);

    }

    public static int getSmallFont(Context context) {
        SharedPreferences pref = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        return pref.getInt("font_small", 12);
    }

    /**
     * The view is made focusable and given focus so that key events reach its listener. Setting
     * the listener replaces any key listener the view already had.
     */
    public void onBackPressed(View view, final Fragment fragment) {
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only on ACTION_UP, so one press pops the back stack once rather than on
                // both down and up. Returning true consumes the event; any other key is passed on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    fragment.getActivity().getSupportFragmentManager().popBackStack();

                    return true;
                }
                return false;
            }
        });
    }

}
