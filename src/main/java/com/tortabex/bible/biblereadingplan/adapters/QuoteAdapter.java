/*
 * An abstract RecyclerView adapter that draws quote cards from the item_quotes layout. Each card's
 * views come from the generated BaseQuoteAdapterVHViews. populate tags the wrapper and both icons
 * with their QuoteModel, and sets the adapter itself as the listener for both icons. onClick then
 * reads the quote back from the tag and either opens ShareActivity or hands off to the subclass's
 * onFavoriteClick. refresh swaps in every stored quote from QuoteSource.
 */
package com.tortabex.bible.biblereadingplan.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortabex.bible.biblereadingplan.R;
import com.tortabex.bible.biblereadingplan.activities.ShareActivity;
import com.tortabex.bible.biblereadingplan.db.source.QuoteSource;
import com.tortabex.bible.biblereadingplan.models.QuoteModel;
import com.tortabex.bible.biblereadingplan.utils.QuoteActivityUtils;

import io.github.melnotix.annotations.FactoryType;
import io.github.melnotix.annotations.OxyViews;
import io.github.melnotix.oxygeroid.BaseQuoteAdapterVHViews;

import java.util.List;

public abstract class QuoteAdapter extends RecyclerView.Adapter<QuoteAdapter.BaseQuoteAdapterVH> implements View.OnClickListener {

    protected Context context;
    protected List<QuoteModel> quotes;
    protected QuoteSource quoteSource;

    protected QuoteAdapter(Context context, List<QuoteModel> quotes) {
        this.context = context;
        this.quotes = quotes;
        this.quoteSource = QuoteSource.newInstance();
    }

    abstract void onFavoriteClick(View view, QuoteModel data);


    /**
     * This replaces the list reference with getAll, meaning every stored quote and not a filtered
     * subset. Subclasses that edit quotes then work on the new list.
     */
    public void refresh() {
        quotes = quoteSource.getAll();
        notifyDataSetChanged();
    }

    @Override
    public BaseQuoteAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.item_quotes, parent, false);
        return new BaseQuoteAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(BaseQuoteAdapterVH holder, int position) {
        QuoteModel quote = quotes.get(position);
        holder.populate(quote);
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }

    @Override
    public void onClick(View v) {
        // Both icons share this single listener. The tag set in populate tells which quote was
        // tapped, and the view id tells which action to take.
        QuoteModel data = (QuoteModel) v.getTag();
        switch (v.getId()) {
            case R.id.share_icon:
                share(data);
                break;
            case R.id.favorite_icon:
                onFavoriteClick(v, data);
                break;
        }
    }

    private void share(QuoteModel quoteModel) {
        Intent intent = new Intent(context, ShareActivity.class);
        // putExtra takes the quote here as a Serializable or Parcelable value under the key
        // "com.bible.quote".
        intent.putExtra("com.bible.quote", quoteModel);
        // The cast requires the adapter's context to be an Activity; any other Context throws
        // ClassCastException here.
        QuoteActivityUtils.startNewActivity((Activity) context, intent);
    }

    @OxyViews(value = "item_quotes", type = FactoryType.VIEW)
    class BaseQuoteAdapterVH extends RecyclerView.ViewHolder {
        BaseQuoteAdapterVHViews views;

        BaseQuoteAdapterVH(View itemView) {
            super(itemView);
            views = BaseQuoteAdapterVHViews.newInstance(itemView);
        }

        void populate(QuoteModel data) {
            views.wrapper.setTag(data);
            views.author.setText(data.getAuthor());
            views.category.setText(data.getCategory());
            views.quote.setText(data.getQuote());
            views.shareIcon.setTag(data);
            views.favoriteIcon.setTag(data);
            // The icon is picked on every bind, so a recycled holder always shows the current
            // favourite state. For example, a quote with isFavorite true gets ic_favorite.
            int favoriteDrawable = data.isFavorite() ? R.drawable.ic_favorite : R.drawable.ic_not_favorite;
            views.favoriteIcon.setImageDrawable(ContextCompat.getDrawable(context, favoriteDrawable));
            views.shareIcon.setOnClickListener(QuoteAdapter.this);
            views.favoriteIcon.setOnClickListener(QuoteAdapter.this);
        }
    }
}
