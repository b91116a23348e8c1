/*
 * Collects column definitions in a list and joins them into one CREATE TABLE statement. Each add
 * method returns the same instance, so calls chain.
 */
package com.tortabex.bible.biblereadingplan.db.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a CREATE TABLE statement, one column at a time, in the order the columns are added.
 */
public class QueryGenerator {
    private final List<String> columns = new ArrayList<>();

    private QueryGenerator() {
    }

    public static QueryGenerator getInstance() {
        return new QueryGenerator();
    }

    public QueryGenerator addIntegerPrimaryKeyAutoIncrement(String name) {
        columns.add(name + " INTEGER PRIMARY KEY AUTOINCREMENT");
        return this;
    }

    public QueryGenerator addTextField(String name) {
        columns.add(name + " TEXT");
        return this;
    }

    public QueryGenerator addTextFields(String... names) {
        for (String name : names) {
            addTextField(name);
        }
        return this;
    }

    /**
     * For example, addIntegerPrimaryKeyAutoIncrement("_id").addTextField("quote").generate("q")
     * gives CREATE TABLE q (_id INTEGER PRIMARY KEY AUTOINCREMENT, quote TEXT). Names go into the
     * SQL unquoted.
     */
    public String generate(String table) {
        return String.format("CREATE TABLE %s (%s)", table, TextUtils.join(", ", columns));
    }
}
