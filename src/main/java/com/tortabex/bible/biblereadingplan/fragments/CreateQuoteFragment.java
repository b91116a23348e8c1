/*
 * Shows a form to add a quote: the user types the quote, picks or types an author with suggestions
 * from the quote table, and may tick favorite. Pressing done checks that both text fields are
 * filled; if not, an error line appears, and any later edit of either field clears it through a
 * shared TextWatcher. A filled form is saved through QuoteSource.insertOrUpdate and then reset,
 * and a toast confirms the save.
 */
package com.tortabex.bible.biblereadingplan.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tortabex.bible.biblereadingplan.R;
import com.tortabex.bible.biblereadingplan.db.source.QuoteSource;
import com.tortabex.bible.biblereadingplan.models.QuoteModel;

/**
 * This class is used to handle the operations of creating new quotes.
 *
 */

public class CreateQuoteFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called at all.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Hides the favorite and share items, which come from a menu inflated elsewhere; findItem
        // returns null if that menu lacks them, and setVisible would then throw.
        menu.findItem(R.id.favorite_actionbar).setVisible(false);
        menu.findItem(R.id.share_actionbar).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public static CreateQuoteFragment newInstance() {
        return new CreateQuoteFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_quote, container, false);
        final EditText quoteEt = (EditText) view.findViewById(R.id.quote);
        final TextView errorView = (TextView) view.findViewById(R.id.error_view);
        final AutoCompleteTextView authorAtv = (AutoCompleteTextView) view.findViewById(R.id.author_atv);
        final CheckBox markFavorite = (CheckBox) view.findViewById(R.id.mark_favorite);
        final QuoteSource mQuoteSource = QuoteSource.newInstance();

        // Suggestions are read once, when the view is built; authors saved from this form appear
        // only after the view is created again.
        authorAtv.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, mQuoteSource.getAuthors()));
        authorAtv.addTextChangedListener(getWatcher(errorView));
        quoteEt.addTextChangedListener(getWatcher(errorView));

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.done:
                        // TextUtils.isEmpty checks only for null or zero length, so a field
                        // holding only spaces counts as filled.
                        boolean isComplete = !(TextUtils.isEmpty(authorAtv.getText().toString())
                                || TextUtils.isEmpty(quoteEt.getText().toString()));

                        if (!isComplete) {
                            errorView.setText(getString(R.string.complete_all_values));
                        } else {
                            // The model has no id yet; insertOrUpdate returns the row id, which is
                            // then copied onto the model.
                            QuoteModel quoteModel = new QuoteModel();
                            quoteModel.setQuote(quoteEt.getText().toString());
                            quoteModel.setAuthor(authorAtv.getText().toString());
                            quoteModel.setIsFavorite(markFavorite.isChecked());

                            long id = mQuoteSource.insertOrUpdate(quoteModel);
                            quoteModel.setId(String.valueOf(id));

                            // Clearing the fields fires the TextWatchers, which blank the error
                            // line, already empty at this point.
                            quoteEt.setText(null);
                            authorAtv.setText(null);
                            markFavorite.setChecked(false);
                            Toast.makeText(getActivity(), getString(R.string.quote_added), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        view.findViewById(R.id.done).setOnClickListener(clickListener);
        return view;
    }

    @NonNull
    private TextWatcher getWatcher(final TextView view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to either field clears the error, so it shows only until the user
                // edits again.
                view.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }
}
