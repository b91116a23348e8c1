/*
 * Stores string key-value pairs in one private SharedPreferences file that every call opens by the
 * same name. Writes use apply, so they are saved asynchronously. Stored JSON can also be read back
 * as an object through Gson.
 */
package com.tortabex.bible.biblereadingplan.utils;

import android.content.Context;

import com.google.gson.Gson;

public final class QuotePrefUtils {
    private QuotePrefUtils() {}

    private static final String PREF_NAME = "ojo.prefs";

    public static void add(Context context, String key, String value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    public static String get(Context context, String key, String value) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, value);
    }

    public static String get(Context context, String key) {
        return get(context, key, "");
    }

    /**
     * A missing key yields "{}", so Gson returns an object with default field values rather than
     * null.
     */
    public static <T> T getAsJson(Context context, String key, Class<T> tClass) {
        String json = get(context, key, "{}");
        Gson gson = new Gson();
        return gson.fromJson(json, tClass);
    }

    /**
     * Each stored key is the hashCode of a readable label turned into a string, so changing a
     * label changes the key and leaves the old value unread.
     */
    static class Keys {
        static final String SHOULD_LOAD_DATA = String.valueOf("should.load.data".hashCode());
        static final String QUOTE_OF_THE_DAY = String.valueOf("quote_of_the_day".hashCode());
        static final String DELETE_SNACK_BAR = String.valueOf("delete_snack_bar".hashCode());
    }
}
