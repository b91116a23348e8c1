/*
 * Shows one quote picked at random from all rows of the quote table, with a refresh button that
 * picks again and action bar items to toggle favorite and to share. The list is loaded once per
 * view, and each pick keeps a reference into it. A favorite toggle therefore changes the list's
 * own object and is also saved through QuoteSource.insertOrUpdate. The favorite icon is redrawn
 * from the current quote after each change.
 */
package com.tortabex.bible.biblereadingplan.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortabex.bible.biblereadingplan.R;
import com.tortabex.bible.biblereadingplan.activities.ShareActivity;
import com.tortabex.bible.biblereadingplan.db.source.QuoteSource;
import com.tortabex.bible.biblereadingplan.models.QuoteModel;
import com.tortabex.bible.biblereadingplan.utils.QuoteActivityUtils;

import java.util.List;
import java.util.Random;

/**
 * This fragment will display quotes randomly and allow the user to mark it as favorite/not favorite
 * and to share the quotes.
 *
 */

public class RandomQuotesFragment extends Fragment implements View.OnClickListener {
    private TextView quoteTv, author;
    private QuoteModel quote;
    private List<QuoteModel> allQuotes;
    private MenuItem menuItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    public static RandomQuotesFragment newInstance() {
        return new RandomQuotesFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_random_qutoes, container, false);
        quoteTv = (TextView) view.findViewById(R.id.quote);
        author = (TextView) view.findViewById(R.id.author);
        // Loaded once per view; quotes added or changed elsewhere appear only when the view is
        // built again.
        allQuotes = QuoteSource.newInstance().getAll();
        quote = allQuotes.get(getRandomIndex());
        if (quote != null) {
            quoteTv.setText(quote.getQuote());
            author.setText(quote.getAuthor());
        }
        view.findViewById(R.id.refresh).setOnClickListener(this);
        return view;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The item is kept so setMenuIcon can update it later; setMenuIcon reads quote, so quote
        // must already be assigned.
        menuItem = menu.findItem(R.id.favorite_actionbar);
        setMenuIcon();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.favorite_actionbar:
                // quote is the same object held in allQuotes, so a later refresh that lands on it
                // shows the new state.
                quote.setIsFavorite(!quote.isFavorite());
                setMenuIcon();
                QuoteSource.newInstance().insertOrUpdate(quote);
                break;
            case R.id.share_actionbar:
                if (quote != null) {
                    Intent intent = new Intent(getActivity(), ShareActivity.class);
                    intent.putExtra("com.bible.quote", quote);
                    QuoteActivityUtils.startNewActivity(getActivity(), intent);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setMenuIcon() {
        int iconRes = quote.isFavorite() ? R.drawable.ic_hear_actionbar_red : R.drawable.ic_hear_actionbar;
        menuItem.setIcon(ContextCompat.getDrawable(getActivity(), iconRes));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh:
                // Each pick is independent, so the same quote can come back; with 4 quotes, each
                // press repeats the current one with a chance of 1 in 4.
                quote = allQuotes.get(getRandomIndex());
                quoteTv.setText(quote.getQuote());
                author.setText(quote.getAuthor());

                setMenuIcon();
                break;
            default:
                break;
        }
    }

    private int getRandomIndex() {
        Random rand = new Random();
        // nextInt(n) returns 0 to n-1, matching the list's indices, e.g. 0 to 4 for 5 quotes; with
        // an empty list it throws IllegalArgumentException.
        return rand.nextInt(allQuotes.size());
    }
}
