/*
 * Holds the quote table name and its column names, shared by the CREATE statement in Queries and
 * the mapping in QuoteSource.
 */
package com.tortabex.bible.biblereadingplan.db;

public class DBConstants {

    public static class Quote {
        public static final String TABLE_NAME = "biblereadingplan";
        public static final String ID = "id";
        public static final String QUOTE = "quote";
        public static final String AUTHOR = "author";
        public static final String CATEGORY = "category";
        public static final String IS_FAVORITE = "is_favorite";
    }
}
