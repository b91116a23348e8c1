/*
 * Keeps one static helper for the whole process. init must run before the first getDatabase call,
 * because until then the helper is null.
 */
package com.tortabex.bible.biblereadingplan.db.core;

import android.database.sqlite.SQLiteDatabase;

/**
 * Holds the helper that App.onCreate hands in and gives the open database to the data sources.
 */
public final class DatabaseConnection {
    private static SQliteHelper helper;

    private DatabaseConnection() {
    }

    public static void init(SQliteHelper sqliteHelper) {
        helper = sqliteHelper;
    }

    public static SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }
}
