/*
 * Drives the quote screens through MainActivity and ShareActivity, then checks the results in
 * QuoteSource's data and in the intents started. One helper reads a TextView's text, and another
 * takes the next started activity and asserts that it is ShareActivity. The checks cover
 * refreshing and favoriting the random quote, adding a quote, removing the last favorite, and
 * building the shared image.
 */
package com.tortabex.bible.biblereadingplan;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tortabex.bible.biblereadingplan.activities.MainActivity;
import com.tortabex.bible.biblereadingplan.activities.ShareActivity;
import com.tortabex.bible.biblereadingplan.db.source.QuoteSource;
import com.tortabex.bible.biblereadingplan.models.QuoteModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuoteScreensTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent startedShare(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void randomQuoteRefreshesTogglesFavoriteAndShares() {
        MainActivity main = Screens.startMain();
        View screen = Screens.shown(main).getView();
        Set<String> seen = new HashSet<>();
        // Refresh picks at random, so the loop clicks up to 60 times until two different quotes
        // have appeared; seeing only one quote in 60 tries fails.
        for (int i = 0; i < 60 && seen.size() < 2; i++) {
            seen.add(text(screen, R.id.quote));
            screen.findViewById(R.id.refresh).performClick();
        }
        assertEquals(2, seen.size());

        // The favorite toolbar action marks the quote on screen, which must then be the first
        // favorite the source returns.
        Screens.select(main, R.id.favorite_actionbar);
        QuoteModel favorite = QuoteSource.newInstance().getAllFavorites().get(0);
        assertEquals(text(screen, R.id.quote), favorite.getQuote());

        Screens.select(main, R.id.share_actionbar);
        QuoteModel shared = startedShare(main).getParcelableExtra("com.bible.quote");
        // The quote sent to ShareActivity must match the stored favorite and carry its favorite
        // flag.
        assertEquals(favorite, shared);
        assertTrue(shared.isFavorite());
    }

    @Test
    public void addQuoteNeedsBothFieldsThenSavesAndClears() {
        MainActivity main = Screens.startMain();
        View screen = Screens.select(main, R.id.menu_add_quote).getView();
        AutoCompleteTextView author = (AutoCompleteTextView) screen.findViewById(R.id.author_atv);
        TextView quote = (TextView) screen.findViewById(R.id.quote);
        // The author field suggests names already in the source, so its first suggestion must be
        // one of QuoteSource's authors.
        assertTrue(QuoteSource.newInstance().getAuthors().contains(author.getAdapter().getItem(0)));

        author.setText("Me");
        screen.findViewById(R.id.done).performClick();
        // While the quote is empty, done shows the error. Typing a quote clears the error at once,
        // without pressing done again.
        assertEquals(main.getString(R.string.complete_all_values), text(screen, R.id.error_view));
        quote.setText("My own quote");
        assertEquals("", text(screen, R.id.error_view));

        ((CheckBox) screen.findViewById(R.id.mark_favorite)).setChecked(true);
        screen.findViewById(R.id.done).performClick();
        // The saved quote is read back by the id the check expects the new row to get, and its
        // fields must match what was entered.
        QuoteModel saved = QuoteSource.newInstance().getById(13);
        assertEquals("My own quote", saved.getQuote());
        assertEquals("Me", saved.getAuthor());
        assertTrue(saved.isFavorite());
        assertEquals(main.getString(R.string.quote_added), ShadowToast.getTextOfLatestToast());
        // After saving, both text fields and the checkbox are reset for the next quote.
        assertEquals("", quote.getText().toString() + author.getText());
        assertFalse(((CheckBox) screen.findViewById(R.id.mark_favorite)).isChecked());
    }

    @Test
    public void favoritesRemoveToEmptyAndShare() {
        MainActivity main = Screens.startMain();
        // Quote 5 is marked as a favorite in the database before the screen opens, because the
        // favorites list is read when its view is built.
        QuoteModel quote = QuoteSource.newInstance().getById(5);
        quote.setIsFavorite(true);
        QuoteSource.newInstance().insertOrUpdate(quote);

        View screen = Screens.select(main, R.id.menu_favorites).getView();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.favorites_list);
        assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());
        View row = list.getChildAt(0);
        assertEquals(quote.getQuote(), text(row, R.id.quote));

        row.findViewById(R.id.share_icon).performClick();
        assertEquals(quote, startedShare(main).getParcelableExtra("com.bible.quote"));

        row.findViewById(R.id.favorite_icon).performClick();
        // Pending main-thread work runs before the adapter, the database and the empty note are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(QuoteSource.newInstance().getAllFavorites().isEmpty());
        // Removing the last favorite must show the empty note again through the adapter's onEmpty
        // callback.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void shareShowsQuoteChangesBackgroundAndSendsImage() {
        Screens.startMain();
        QuoteModel quote = QuoteSource.newInstance().getById(1);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("com.bible.quote", quote)).setup().get();
        View card = share.findViewById(R.id.quote_card);
        assertEquals(quote.getQuote(), text(card, R.id.quote));
        assertEquals(quote.getAuthor(), text(card, R.id.author));

        RecyclerView backgrounds = (RecyclerView) share.findViewById(R.id.backgrounds);
        assertEquals(3, backgrounds.getAdapter().getItemCount());
        // Tapping the second background must give the card bg_share_2, the middle one of the three
        // drawables that ShareActivity lists.
        backgrounds.getChildAt(1).performClick();
        assertEquals(R.drawable.bg_share_2, shadowOf(card.getBackground()).getCreatedFromResId());

        share.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // Share wraps the send intent in a chooser. The inner ACTION_SEND must carry a content URI
        // for a PNG.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        // The image file must already be written, and not empty, by the time the chooser starts.
        assertTrue(new java.io.File(share.getCacheDir(), "shared/quote.png").length() > 0);
    }
}
