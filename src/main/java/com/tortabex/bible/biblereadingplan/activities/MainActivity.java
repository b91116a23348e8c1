/*
 * Each menu item builds a new fragment and hands it to showScreen, which swaps it into the one
 * container. The starting random-quote screen is added in onCreate without a back-stack entry, so
 * back from the first screen leaves the activity. Today's devotion opens a separate activity
 * instead of a fragment. Items this switch does not know go to the super call, which lets the
 * fragments handle the toolbar favorite and share actions.
 */
package com.tortabex.bible.biblereadingplan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.tortabex.bible.biblereadingplan.R;
import com.tortabex.bible.biblereadingplan.fragments.CreateQuoteFragment;
import com.tortabex.bible.biblereadingplan.fragments.DevotionsFragment;
import com.tortabex.bible.biblereadingplan.fragments.FavoritesFragment;
import com.tortabex.bible.biblereadingplan.fragments.RandomQuotesFragment;
import com.tortabex.bible.biblereadingplan.utils.QuoteActivityUtils;

/**
 * Hosts the screens: a random quote first, the others from the menu on the back stack.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // This runs only on a fresh start; after recreation the fragment manager restores the
        // screen that was showing, and replacing it would lose that screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, RandomQuotesFragment.newInstance())
                    .commit();
        }
    }

    /**
     * Writes to the toolbar that onCreate installs as the support action bar, so it only works
     * after onCreate has run.
     */
    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The fragments find favorite_actionbar and share_actionbar in this menu.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_random_quote:
                showScreen(RandomQuotesFragment.newInstance());
                return true;
            case R.id.menu_favorites:
                showScreen(FavoritesFragment.newInstance());
                return true;
            case R.id.menu_add_quote:
                showScreen(CreateQuoteFragment.newInstance());
                return true;
            case R.id.menu_devotions:
                showScreen(DevotionsFragment.newInstance());
                return true;
            case R.id.menu_todays_devotion:
                // This starts on top of this activity and leaves the fragment back stack as it is.
                QuoteActivityUtils.startNewActivity(this, new Intent(this, DevotionsDetailActivity.class));
                return true;
            default:
                // favorite_actionbar and share_actionbar go on to the fragments.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each screen picked from the menu goes on the back stack. Picking Favorites from the random
     * quote and then pressing back shows the random quote again. The fragment is new every time,
     * so nothing carries over from an earlier visit.
     */
    private void showScreen(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
