/*
 * Tests the quote store under Robolectric. Rows go in through insertOrUpdate and come back through
 * its query methods, and one test also reads a column straight from DatabaseConnection's database.
 * The second test expects an empty table at its start, because the first quote it inserts must get
 * id 1. The last test sends a QuoteModel through a Parcel and back.
 */
package com.tortabex.bible.biblereadingplan;

import android.database.Cursor;
import android.os.Parcel;

import com.tortabex.bible.biblereadingplan.db.core.DatabaseConnection;
import com.tortabex.bible.biblereadingplan.db.source.QuoteSource;
import com.tortabex.bible.biblereadingplan.models.QuoteModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QuoteSourceTest {

    /**
     * Builds a QuoteModel with all five fields set; the id may be null, as it is for a quote that
     * has no row yet.
     */
    static QuoteModel quote(String id, String text, String author, String category, boolean favorite) {
        QuoteModel quote = new QuoteModel();
        quote.setId(id);
        quote.setQuote(text);
        quote.setAuthor(author);
        quote.setCategory(category);
        quote.setIsFavorite(favorite);
        return quote;
    }

    @Test
    public void queriesAnswerFromStoredRows() {
        QuoteSource source = QuoteSource.newInstance();
        source.insertOrUpdate(Arrays.asList(
                quote("1", "a", "John 3:16", "Love", false),
                quote("2", "b", "1 John 4:7", "Love", true),
                quote("3", "c", "John 3:16", "Faith", false)));

        // Each expected list follows id order, so the test checks the order of results as well as
        // which rows match.
        assertEquals(Arrays.asList("1", "3"), ids(source.getAllByAuthor("John 3:16")));
        assertEquals(Arrays.asList("1", "2"), ids(source.getAllByCategory("Love")));
        // Each author and category appears once, in the order it was first stored: "John 3:16" is
        // on rows 1 and 3 but is listed once.
        assertEquals(Arrays.asList("John 3:16", "1 John 4:7"), source.getAuthors());
        assertEquals(Arrays.asList("Love", "Faith"), source.getCategories());
        assertEquals(Arrays.asList("1", "2", "3"), source.getIds());
        assertEquals(Arrays.asList("2"), ids(source.getAllFavorites()));
        // getById takes a number although ids are strings, and an id with no row gives null.
        assertEquals("c", source.getById(3).getQuote());
        assertNull(source.getById(9));
    }

    @Test
    public void newQuoteGetsIdReplacedQuoteIsNotDuplicatedFavoriteStoredAsOne() {
        QuoteSource source = QuoteSource.newInstance();
        // A null id makes the store assign one, and the null category comes back as "" on the next
        // line.
        long id = source.insertOrUpdate(quote(null, "new", "me", null, false));
        assertEquals(1, id);
        assertEquals("", source.getById(1).getCategory());

        QuoteModel stored = source.getById(1);
        stored.setIsFavorite(true);
        // Saving the stored quote again with its id updates that row and returns the same id, so
        // getAll still has one row.
        assertEquals(1, source.insertOrUpdate(stored));
        assertEquals(1, source.getAll().size());
        assertTrue(source.getById(1).isFavorite());

        // Reads the raw column to show that the favorite flag is stored as "1".
        Cursor cursor = DatabaseConnection.getDatabase().rawQuery("SELECT is_favorite FROM biblereadingplan", null);
        cursor.moveToFirst();
        assertEquals("1", cursor.getString(0));
        cursor.close();
    }

    @Test
    public void quoteCrossesAParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(quote("7", "text", "Psalm 23:1", "Peace", true), 0);
        // Rewinds the parcel so the read starts where the write began.
        parcel.setDataPosition(0);
        QuoteModel back = parcel.readParcelable(QuoteModel.class.getClassLoader());
        assertEquals(Arrays.asList("7", "text", "Psalm 23:1", "Peace"),
                Arrays.asList(back.getId(), back.getQuote(), back.getAuthor(), back.getCategory()));
        assertTrue(back.isFavorite());
        parcel.recycle();
    }

    /**
     * Keeps the order of the quotes, so the list comparisons above also check order.
     */
    private static List<String> ids(List<QuoteModel> quotes) {
        List<String> ids = new ArrayList<>();
        for (QuoteModel quote : quotes) {
            ids.add(quote.getId());
        }
        return ids;
    }
}
