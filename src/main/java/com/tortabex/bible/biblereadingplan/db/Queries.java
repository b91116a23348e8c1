/*
 * Builds SQL strings for the quote table: the CREATE statement from the DBConstants.Quote names,
 * and DROP or DELETE statements for any table name.
 */
package com.tortabex.bible.biblereadingplan.db;

import com.tortabex.bible.biblereadingplan.db.core.QueryGenerator;

public class Queries {

    public static String createQuote() {
        return QueryGenerator.getInstance()
                .addIntegerPrimaryKeyAutoIncrement(DBConstants.Quote.ID)
                .addTextFields(DBConstants.Quote.AUTHOR, DBConstants.Quote.CATEGORY, DBConstants.Quote.QUOTE)
                .addTextField(DBConstants.Quote.IS_FAVORITE)
                .generate(DBConstants.Quote.TABLE_NAME);

    }

    public static String drop(String table) {
        return String.format("DROP TABLE IF EXISTS %s", table);
    }

    /**
     * The name goes in unquoted, so truncate("biblereadingplan") gives "DELETE FROM
     * biblereadingplan", which empties the table but keeps it.
     */
    public static String truncate(String table) {
        return String.format("DELETE FROM %s", table);
    }
}
