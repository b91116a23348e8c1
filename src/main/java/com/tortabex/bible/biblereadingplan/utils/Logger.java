/*
 * Debug logging under one tag with printf-style formatting; a bad format or mismatched arguments
 * are caught and printed instead of thrown.
 */
package com.tortabex.bible.biblereadingplan.utils;

import android.util.Log;

public class Logger {
    private Logger() {}

    private static final String TAG = "QuoteApp";

    public static void d(String format, Object... args) {
        try {
            Log.d(TAG, String.format(format, args));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
