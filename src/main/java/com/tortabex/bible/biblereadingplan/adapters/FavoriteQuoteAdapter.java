/*
 * A QuoteAdapter for a favourites list. Tapping the favourite icon flips the quote's flag, saves
 * it through quoteSource and removes it from the shown list. When the list becomes empty it calls
 * OnListEmpty so the host screen can react.
 */
package com.tortabex.bible.biblereadingplan.adapters;

import android.content.Context;
import android.view.View;

import com.tortabex.bible.biblereadingplan.models.QuoteModel;

import java.util.List;

public class FavoriteQuoteAdapter extends QuoteAdapter {

    private OnListEmpty onListEmpty;

    public FavoriteQuoteAdapter(Context context, List<QuoteModel> quotes, OnListEmpty onListEmpty) {
        super(context, quotes);
        this.onListEmpty = onListEmpty;
    }

    @Override
    void onFavoriteClick(View view, QuoteModel data) {
        data.setIsFavorite(!data.isFavorite());
        quoteSource.insertOrUpdate(data);
        quotes.remove(data);
        if (quotes.isEmpty()) {
            onListEmpty.onEmpty();
        }
        // The empty callback fires before the refresh, so the host hears about it while the final
        // row is still drawn.
        notifyDataSetChanged();
    }

    public interface OnListEmpty {
        void onEmpty();
    }
}
