/*
 * Maps QuoteModel objects to and from rows of the quote table for the shared BaseDataSource logic.
 * fillValues turns a model into ContentValues, getModelFromCursor builds one from the current
 * cursor row, and getTableName and getFilterKey name the table and the id column. The other
 * methods each query on one column, such as the author list that CreateQuoteFragment offers as
 * suggestions.
 */
package com.tortabex.bible.biblereadingplan.db.source;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.tortabex.bible.biblereadingplan.db.DBConstants;
import com.tortabex.bible.biblereadingplan.db.source.core.BaseDataSource;
import com.tortabex.bible.biblereadingplan.models.QuoteModel;

import java.util.List;

/**
 * This class handles all the interactions to the quotes table.
 *
 */
public class QuoteSource extends BaseDataSource<QuoteModel> {

    /**
     * Private, so instances come only from newInstance(), which returns a new object on each call.
     */
    private QuoteSource() {
    }

    public static QuoteSource newInstance() {
        return new QuoteSource();
    }

    @Override
    protected void fillValues(QuoteModel model, ContentValues values) {
        values.put(DBConstants.Quote.ID, model.getId());
        values.put(DBConstants.Quote.AUTHOR, model.getAuthor());
        values.put(DBConstants.Quote.QUOTE, model.getQuote());
        // The category goes through getCategoryNonNull() rather than the plain getter;
        // CreateQuoteFragment never sets a category before saving.
        values.put(DBConstants.Quote.CATEGORY, model.getCategoryNonNull());
        values.put(DBConstants.Quote.IS_FAVORITE, model.getIsFavorite());
    }

    @NonNull
    @Override
    protected QuoteModel getModelFromCursor(Cursor cursor) {
        QuoteModel quoteModel = new QuoteModel();
        quoteModel.setId(cursor.getString(cursor.getColumnIndex(DBConstants.Quote.ID)));
        quoteModel.setAuthor(cursor.getString(cursor.getColumnIndex(DBConstants.Quote.AUTHOR)));
        quoteModel.setQuote(cursor.getString(cursor.getColumnIndex(DBConstants.Quote.QUOTE)));
        quoteModel.setCategory(cursor.getString(cursor.getColumnIndex(DBConstants.Quote.CATEGORY)));
        // The flag is read as text and parsed: "1" gives true and any other number gives false,
        // while text that is not a whole number makes parseInt throw NumberFormatException.
        quoteModel.setIsFavorite(Integer.parseInt(cursor.getString(cursor.getColumnIndex(DBConstants.Quote.IS_FAVORITE))) == 1);
        return quoteModel;
    }

    @Override
    protected String getTableName() {
        return DBConstants.Quote.TABLE_NAME;
    }

    public List<String> getCategories() {
        return getUniqueValuesOfColumn(DBConstants.Quote.CATEGORY);
    }

    public List<String> getAuthors() {
        return getUniqueValuesOfColumn(DBConstants.Quote.AUTHOR);
    }

    public List<String> getIds() {
        return getUniqueValuesOfColumn(DBConstants.Quote.ID);
    }

    @Override
    protected String getFilterKey() {
        return DBConstants.Quote.ID;
    }

    public List<QuoteModel> getAllFavorites() {
        // Matches the same "1" that getModelFromCursor reads as favorite.
        return getAllWhere(DBConstants.Quote.IS_FAVORITE, "1");
    }

    public List<QuoteModel> getAllByAuthor(String author) {
        return getAllByColumns(new String[]{DBConstants.Quote.AUTHOR}, author);
    }

    public List<QuoteModel> getAllByCategory(String category) {
        return getAllByColumns(new String[]{DBConstants.Quote.CATEGORY}, category);
    }
}
