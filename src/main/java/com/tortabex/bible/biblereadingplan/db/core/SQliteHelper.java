/*
 * Creates the quote table from Queries.createQuote when the database file is new. On any version
 * increase it drops that table and rebuilds it empty through onCreate.
 */
package com.tortabex.bible.biblereadingplan.db.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tortabex.bible.biblereadingplan.db.DBConstants;
import com.tortabex.bible.biblereadingplan.db.Queries;

/**
 * Opens the app's own quote database; an upgrade drops the quote table and creates it again.
 */
public class SQliteHelper extends SQLiteOpenHelper {

    private SQliteHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    public static SQliteHelper newInstance(Context context, String name, int version) {
        return new SQliteHelper(context, name, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Queries.createQuote());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // All rows of the quote table are lost on upgrade, because nothing is migrated before the
        // drop.
        db.execSQL(Queries.drop(DBConstants.Quote.TABLE_NAME));
        onCreate(db);
    }
}
