package com.tortabex.bible.biblereadingplan.db;

import android.content.Context;

/**
 * Holds only the main database name and version; the constructor does nothing with the context.
 */
public class DatabaseOpenHelper {

    private static final String DATABASE_NAME = "goodnews.sqlite3";
    private static final int DATABASE_VERSION = 1;

    public DatabaseOpenHelper(Context context) {
    }
}
