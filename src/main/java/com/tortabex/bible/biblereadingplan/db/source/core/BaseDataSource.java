/*
 * Gives every table-specific source the same read and write paths. Subclasses supply the table
 * name, the lookup column and the conversions between a model and ContentValues or a cursor row.
 * This class runs the SQL on the shared database from DatabaseConnection. Every model read goes
 * through query, which builds a fresh list and always closes its cursor.
 */
package com.tortabex.bible.biblereadingplan.db.source.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.tortabex.bible.biblereadingplan.db.core.DatabaseConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads and writes one table of the database that DatabaseConnection holds. Subclasses map models
 * to rows and back; every value goes into the SQL as a parameter.
 */
public abstract class BaseDataSource<T> {

    protected abstract void fillValues(T model, ContentValues values);

    protected abstract T getModelFromCursor(Cursor cursor);

    protected abstract String getTableName();

    /**
     * The column getById looks up.
     */
    protected abstract String getFilterKey();

    /**
     * Inserts the model, or replaces the row with the same key, and returns the row id.
     */
    public long insertOrUpdate(T model) {
        ContentValues values = new ContentValues();
        fillValues(model, values);
        // On a clash with a unique or primary key, CONFLICT_REPLACE deletes the old row and
        // inserts the new one, so an update must send every column that fillValues sets. Columns
        // it leaves out fall back to their defaults. The result is -1 when the insert fails.
        return DatabaseConnection.getDatabase()
                .insertWithOnConflict(getTableName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void insertOrUpdate(List<T> models) {
        SQLiteDatabase db = DatabaseConnection.getDatabase();
        // One transaction covers the whole list, so all rows are written or none are. Each nested
        // insertOrUpdate gets the same database from the helper, so it runs inside this
        // transaction.
        db.beginTransaction();
        try {
            for (T model : models) {
                insertOrUpdate(model);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<T> getAll() {
        return query(null, null);
    }

    public T getById(int id) {
        List<T> models = getAllWhere(getFilterKey(), String.valueOf(id));
        // If several rows match the filter column, the first row returned is used; if none match,
        // the result is null.
        return models.isEmpty() ? null : models.get(0);
    }

    public List<T> getAllWhere(String column, String value) {
        return query(column + " = ?", new String[]{value});
    }

    /**
     * Rows where any of the columns holds the value.
     */
    public List<T> getAllByColumns(String[] columns, String value) {
        String[] args = new String[columns.length];
        Arrays.fill(args, value);
        // For example, columns {author, quote} with value x give "author = ? OR quote = ?" and
        // args {x, x}.
        return query(TextUtils.join(" = ? OR ", columns) + " = ?", args);
    }

    public List<String> getUniqueValuesOfColumn(String column) {
        List<String> values = new ArrayList<>();
        Cursor cursor = DatabaseConnection.getDatabase()
                .query(true, getTableName(), new String[]{column}, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return values;
    }

    private List<T> query(String selection, String[] args) {
        List<T> models = new ArrayList<>();
        Cursor cursor = DatabaseConnection.getDatabase()
                .query(getTableName(), null, selection, args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                models.add(getModelFromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return models;
    }
}
