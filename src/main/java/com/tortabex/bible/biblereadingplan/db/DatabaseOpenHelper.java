/*
 * Gives DatabaseAccess a SQLiteAssetHelper for its main database, passing a null cursor factory
 * and version 1; DatabaseAccess opens it through getWritableDatabase().
 */
package com.tortabex.bible.biblereadingplan.db;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * Opens the main database, goodnews.sqlite3, from the app's assets.
 */
public class DatabaseOpenHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "goodnews.sqlite3";
    private static final int DATABASE_VERSION = 1;

    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
