/*
 * Walks MainActivity through its menu. The toolbar menu must hold the favorite and share actions,
 * and the first screen must be the random quote. Each menu item must put its own fragment in the
 * container, back must pop one level, and today's devotion must launch DevotionsDetailActivity.
 */
package com.tortabex.bible.biblereadingplan;

import android.support.v7.widget.Toolbar;

import com.tortabex.bible.biblereadingplan.activities.DevotionsDetailActivity;
import com.tortabex.bible.biblereadingplan.activities.MainActivity;
import com.tortabex.bible.biblereadingplan.fragments.CreateQuoteFragment;
import com.tortabex.bible.biblereadingplan.fragments.DevotionsFragment;
import com.tortabex.bible.biblereadingplan.fragments.FavoritesFragment;
import com.tortabex.bible.biblereadingplan.fragments.RandomQuotesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void menuReachesEveryScreenAndBackReturns() {
        MainActivity main = Screens.startMain();
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.favorite_actionbar));
        assertNotNull(toolbar.getMenu().findItem(R.id.share_actionbar));
        assertTrue(Screens.shown(main) instanceof RandomQuotesFragment);

        main.setActionBarTitle("Quotes");
        // setActionBarTitle writes to the support action bar, which is this toolbar.
        assertEquals("Quotes", toolbar.getTitle());

        assertTrue(Screens.select(main, R.id.menu_favorites) instanceof FavoritesFragment);
        assertTrue(Screens.select(main, R.id.menu_add_quote) instanceof CreateQuoteFragment);
        assertTrue(Screens.select(main, R.id.menu_devotions) instanceof DevotionsFragment);
        assertTrue(Screens.select(main, R.id.menu_random_quote) instanceof RandomQuotesFragment);
        // Choosing random quote pushed a new entry, so one back press returns to the devotions
        // screen, not to the starting random quote.
        main.onBackPressed();
        assertTrue(Screens.shown(main) instanceof DevotionsFragment);

        Screens.select(main, R.id.menu_todays_devotion);
        // The fragment stack does not change here; the check is on the intent the activity
        // started.
        assertEquals(DevotionsDetailActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
