/*
 * Loads all favorite quotes once, when the view is built, and hands them to a list adapter. The
 * empty note starts visible if that list is empty, and the adapter's onEmpty callback shows it
 * after the last favorite is removed. While this screen is shown, the activity's favorite and
 * share toolbar actions are hidden.
 */
package com.tortabex.bible.biblereadingplan.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortabex.bible.biblereadingplan.R;
import com.tortabex.bible.biblereadingplan.adapters.FavoriteQuoteAdapter;
import com.tortabex.bible.biblereadingplan.db.source.QuoteSource;
import com.tortabex.bible.biblereadingplan.models.QuoteModel;

import java.util.List;

/**
 * Lists the favorite quotes; a note shows when there are none, or none are left.
 */
public class FavoritesFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the onCreateOptionsMenu below never runs, and the toolbar's favorite
        // and share icons would stay visible.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Each card has its own favorite and share icons.
        menu.findItem(R.id.favorite_actionbar).setVisible(false);
        menu.findItem(R.id.share_actionbar).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public static FavoritesFragment newInstance() {
        return new FavoritesFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        final View emptyView = view.findViewById(R.id.empty_view);
        // The list is read only here, so a favorite changed elsewhere appears only when the view
        // is built again, for example by picking Favorites from the menu.
        List<QuoteModel> favorites = QuoteSource.newInstance().getAllFavorites();
        emptyView.setVisibility(favorites.isEmpty() ? View.VISIBLE : View.GONE);

        RecyclerView list = (RecyclerView) view.findViewById(R.id.favorites_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new FavoriteQuoteAdapter(getActivity(), favorites, new FavoriteQuoteAdapter.OnListEmpty() {
            @Override
            public void onEmpty() {
                // The callback only ever shows the note; nothing in this fragment hides it again.
                emptyView.setVisibility(View.VISIBLE);
            }
        }));
        return view;
    }
}
