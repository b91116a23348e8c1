package com.tortabex.bible.biblereadingplan.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tortabex.bible.biblereadingplan.models.DevotionsDetails;

import java.util.ArrayList;

/**
 * This class is used to initialize the local sqlite database and handle all the interactions
 * between the app GUI and the database.
 */

public class DatabaseAccess {

    private SQLiteDatabase database;
    private SQLiteDatabase devotionsDatabase;

    /**
     * Shared instance handed out by getInstance(); the public constructor still allows separate
     * instances, as DevotionsFragment creates one.
     */
    private static DatabaseAccess instance;
    private DatabaseOpenHelper openHelper;
    private DevotionsOpenHelper devotionsOpenHelper;

    /**
     * DatabaseAccess Constructor to initialize connection with Goodnews database
     *
     * @param context
     */
    public DatabaseAccess(Context context) {
        this.openHelper = new DatabaseOpenHelper(context);
        this.devotionsOpenHelper = new DevotionsOpenHelper(context);
    }

    /**
     * create a singleton instance of DatabaseAccess
     *
     * @param context
     * @return
     */
    public static DatabaseAccess getInstance(Context context) {
        // Created on the first call only; later calls ignore the context they pass in.
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    /**
     * open connection to the database
     */
    public void open() {
        this.database = openHelper.getWritableDatabase();
        this.devotionsDatabase = devotionsOpenHelper.getWritableDatabase();
    }

    /**
     * close connection to the database
     */
    public void close() {
        // Each handle is checked on its own, so close() works when only one of the two was set.
        if (database != null) {
            this.database.close();
        }
        if (devotionsDatabase != null) {
            this.devotionsDatabase.close();
        }
    }

    /**
     * get list of chapters based on the book number
     *
     * @param bookNumber
     * @return
     */
    public ArrayList<String> getChapterList(String bookNumber) {
        ArrayList<String> chapterList = new ArrayList<>();
        // Each chapter number appears once, in ascending order.
        Cursor cursor = database.rawQuery("SELECT DISTINCT chapter FROM verses where book_number = ? ORDER BY chapter", new String[]{bookNumber});
        // On an empty result isAfterLast() is already true, so the loop is skipped and an empty
        // list is returned.
        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            chapterList.add(String.valueOf(cursor.getInt(0)));
            cursor.moveToNext();
        }
        cursor.close();
        return chapterList;
    }

    /**
     * Function to get the devotion details based on the specific day
     * @param dayOfYear
     * @return
     */
    public DevotionsDetails getDevotionList(int dayOfYear) {
        DevotionsDetails devotionsDetails = new DevotionsDetails();
        Cursor cursor = devotionsDatabase.rawQuery("SELECT * FROM devotions WHERE day = " + dayOfYear, null);
        cursor.moveToFirst();
        // If several rows share the day, the last one read wins; with no row, the returned object
        // is left unfilled.
        while(!cursor.isAfterLast()) {
            // This depends on column order: column 0 is read as the day and column 1 as the
            // devotion text.
            devotionsDetails.setDay(String.valueOf(cursor.getInt(0)));
            devotionsDetails.setDevotion(cursor.getString(1));
            cursor.moveToNext();
        }
        cursor.close();
        return devotionsDetails;
    }

    /**
     * Delete notes based on the note Id.
     * @param notesId
     */
    public void deleteNotes(String notesId){
        // Deletes every row whose notes_id matches; an id with no match deletes nothing.
        database.delete("notes","notes_id = ?",new String[]{notesId});
    }
}
