/*
 * Typed wrappers over QuotePrefUtils for two app-state values that are stored as strings: the
 * quote-of-the-day id and whether data should be loaded.
 */
package com.tortabex.bible.biblereadingplan.utils;

import android.content.Context;

public final class AppStateSource {
    private AppStateSource() {}

    public static int getQuoteOfTheDayId(Context context) {
        // Returns -1 when unset, which setQuoteOfTheDay reads as no quote chosen yet; a stored
        // non-numeric string makes parseInt throw.
        return  Integer.parseInt(QuotePrefUtils.get(context,
                QuotePrefUtils.Keys.QUOTE_OF_THE_DAY, "-1"));
    }

    public static void setQuoteOfTheDayId(Context context, String id) {
        QuotePrefUtils.add(context, QuotePrefUtils.Keys.QUOTE_OF_THE_DAY, id);
    }

    public static boolean shouldLoadData(Context context) {
        // Defaults to true when unset; any stored text other than "true" (ignoring case) reads as
        // false.
        return Boolean.valueOf(QuotePrefUtils.get(context,
                QuotePrefUtils.Keys.SHOULD_LOAD_DATA, "true"));
    }

    public static void setShouldLoadData(Context context, boolean shouldLoadData) {
        QuotePrefUtils.add(context, QuotePrefUtils.Keys.SHOULD_LOAD_DATA, String.valueOf(shouldLoadData));
    }
}
