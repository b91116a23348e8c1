/*
 * Two sort directions whose names match the SQL keywords ASC and DESC.
 */
package com.tortabex.bible.biblereadingplan.db.core;

public enum SortOrder {
    ASC,DESC
}
