/*
 * Gives access to the prebuilt devotions database by letting SQLiteAssetHelper open it, instead of
 * building its schema in code as SQliteHelper does.
 */
package com.tortabex.bible.biblereadingplan.db;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DevotionsOpenHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "devotions.sqlite3";
    private static final int DATABASE_VERSION = 1;

    public DevotionsOpenHelper(Context context) {
        // SQLiteAssetHelper supplies devotions.sqlite3 from the app's assets; null selects the
        // default cursor factory.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
