/*
 * Robolectric checks for the devotion screens, the bible database and the settings lookups. The
 * helpers read the expected devotion for a day straight from DatabaseAccess, use reflection on
 * private fields to see whether a screen's database connection is still open, and read what the
 * screen's WebView last loaded and which day its label shows. Each screen check compares the UI
 * with those direct reads, so both must come from the same data.
 */
package com.tortabex.bible.biblereadingplan;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.tortabex.bible.biblereadingplan.activities.DevotionsDetailActivity;
import com.tortabex.bible.biblereadingplan.activities.MainActivity;
import com.tortabex.bible.biblereadingplan.adapters.DevotionsListAdapter;
import com.tortabex.bible.biblereadingplan.db.DatabaseAccess;
import com.tortabex.bible.biblereadingplan.db.DatabaseOpenHelper;
import com.tortabex.bible.biblereadingplan.fragments.RandomQuotesFragment;
import com.tortabex.bible.biblereadingplan.models.DevotionsDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DevotionsTest {

    /**
     * Computed once, when the class loads, from the default zone's calendar; 1 means the first of
     * January.
     */
    private static final int TODAY = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

    /**
     * Opens and closes its own DatabaseAccess on each call, so it never touches the connection
     * held by the screen under check.
     */
    private static String devotion(int day) {
        DatabaseAccess access = new DatabaseAccess(RuntimeEnvironment.getApplication());
        access.open();
        String devotion = access.getDevotionList(day).getDevotion();
        access.close();
        return devotion;
    }

    /**
     * Reads the owner's private databaseAccess field and then that object's devotionsDatabase
     * field. Renaming either field makes these checks throw NoSuchFieldException at run time.
     */
    private static boolean connectionOpen(Object owner) throws Exception {
        Field access = owner.getClass().getDeclaredField("databaseAccess");
        Field database = DatabaseAccess.class.getDeclaredField("devotionsDatabase");
        access.setAccessible(true);
        database.setAccessible(true);
        return ((SQLiteDatabase) database.get(access.get(owner))).isOpen();
    }

    private static String shownData(View root) {
        // Returns the HTML string from the WebView's most recent data load, as Robolectric's
        // shadow records it.
        return shadowOf((WebView) root.findViewById(R.id.webview)).getLastLoadData().data;
    }

    private static String day(View root) {
        return ((TextView) root.findViewById(R.id.txt_devotions_day)).getText().toString();
    }

    @Test
    public void devotionsScreenShowsTodayAndPreviousInChosenColourAndBackReturns() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The Gray setting is stored before the screen opens, so the background can be checked
        // against 0xFFE0E0E0. commit writes synchronously, so the setting is in place in time.
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("bg", "Gray").commit();
        MainActivity main = Screens.startMain();
        Fragment devotions = Screens.select(main, R.id.menu_devotions);
        View screen = devotions.getView();
        // The fragment must hold an open connection while it is shown.
        assertTrue(connectionOpen(devotions));

        assertEquals("Devotions", main.getSupportActionBar().getTitle());
        assertEquals(devotion(TODAY), shownData(screen));
        // The devotion HTML is expected to carry its own day marker, such as "Day 42<", which
        // proves the entry is today's and not just one with matching text.
        assertTrue(shownData(screen).contains("Day " + TODAY + "<"));
        assertEquals("Day " + TODAY, day(screen));
        // Gray maps to #E0E0E0, as settingsMapColoursAndFontSizes checks, and the root view shows
        // it fully opaque.
        assertEquals(0xFFE0E0E0, ((ColorDrawable) screen.findViewById(R.id.ll_root).getBackground()).getColor());

        screen.findViewById(R.id.img_previous_devotion).performClick();
        // Math.max keeps the expectation at day 1 on the first day of the year; on day 40 it
        // expects "Day 39".
        assertEquals("Day " + Math.max(1, TODAY - 1), day(screen));
        assertEquals(devotion(Math.max(1, TODAY - 1)), shownData(screen));
        screen.findViewById(R.id.img_today_devotions).performClick();
        assertEquals(devotion(TODAY), shownData(screen));

        // After back, the random quote screen must show again and the devotions fragment must have
        // closed its connection.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(Screens.shown(main) instanceof RandomQuotesFragment);
        assertFalse(connectionOpen(devotions));
    }

    @Test
    public void todaysDevotionSwitchesDaysStopsAtDayOneAndGoesUp() throws Exception {
        // setup runs create, start and resume and makes the window visible, so the views exist and
        // the first devotion has loaded.
        ActivityController<DevotionsDetailActivity> controller = Robolectric.buildActivity(DevotionsDetailActivity.class).setup();
        DevotionsDetailActivity detail = controller.get();
        View screen = detail.getWindow().getDecorView();
        assertEquals("Devotion for day " + TODAY, day(screen));
        assertEquals(devotion(TODAY), shownData(screen));

        // dayOfYear is private. Setting it to 100 fixes the day, so the labels can be compared
        // with fixed text on any run date.
        Field dayOfYear = DevotionsDetailActivity.class.getDeclaredField("dayOfYear");
        dayOfYear.setAccessible(true);
        dayOfYear.setInt(detail, 100);
        screen.findViewById(R.id.img_previous_devotion).performClick();
        // The previous button shows dayOfYear minus one, labelled as yesterday. The today button
        // then returns to the stored day, 100, and not to the calendar day.
        assertEquals("Devotion for Yesterday : Day 99", day(screen));
        assertEquals(devotion(99), shownData(screen));
        screen.findViewById(R.id.img_today_devotions).performClick();
        assertEquals("Devotion for Today : Day 100", day(screen));

        // With the day at 1, the previous button changes nothing, so the label still shows "Day
        // 100" from the last render.
        dayOfYear.setInt(detail, 1);
        screen.findViewById(R.id.img_previous_devotion).performClick();
        assertEquals("Devotion for Today : Day 100", day(screen));

        // The home arrow must start MainActivity and finish this activity, and destroying the
        // activity must close its connection.
        detail.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());
        controller.destroy();
        assertFalse(connectionOpen(detail));
    }

    @Test
    public void bibleDatabaseListsChaptersAndDeletesNotes() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseAccess access = DatabaseAccess.getInstance(context);
        access.open();
        // Book "10" is expected to list chapters "1" and "2", and an unknown book gives an empty
        // list.
        assertEquals(Arrays.asList("1", "2"), access.getChapterList("10"));
        assertTrue(access.getChapterList("999").isEmpty());

        // deleteNotes must remove only the row with the matching id. An id with no row, here 42,
        // must change nothing.
        access.deleteNotes("2");
        access.deleteNotes("42");
        // The rows are read through a separate DatabaseOpenHelper, independent of DatabaseAccess:
        // note 1 remains and note 2 is gone.
        SQLiteDatabase db = new DatabaseOpenHelper(context).getReadableDatabase();
        assertEquals(Arrays.asList(1L, 0L), Arrays.asList(
                android.database.DatabaseUtils.queryNumEntries(db, "notes", "notes_id = 1"),
                android.database.DatabaseUtils.queryNumEntries(db, "notes", "notes_id = 2")));
    }

    @Test
    public void devotionRowsShowTheirDaysAfterDelete() {
        // MainActivity is started only so the adapter receives the fragment currently on screen.
        MainActivity main = Screens.startMain();
        List<DevotionsDetails> list = new ArrayList<>();
        for (String day : new String[]{"1", "2", "3"}) {
            DevotionsDetails details = new DevotionsDetails();
            details.setDay(day);
            list.add(details);
        }
        DevotionsListAdapter adapter = new DevotionsListAdapter(Screens.shown(main), list);
        // After position 0 is deleted, the rows must shift up: position 0 now shows day 2 and
        // position 1 shows day 3.
        adapter.delete(0);
        assertEquals(2, adapter.getCount());
        assertEquals("2", ((TextView) adapter.getView(0, null, null).findViewById(R.id.txt_chapter)).getText());
        assertEquals("3", ((TextView) adapter.getView(1, null, null).findViewById(R.id.txt_chapter)).getText());
    }

    @Test
    public void settingsMapColoursAndFontSizes() {
        Context context = RuntimeEnvironment.getApplication();
        // Pink is expected to give #FFFFFF, the same as White.
        String[][] colours = {{"White", "#FFFFFF"}, {"Gray", "#E0E0E0"}, {"Yellow", "#FFF9C4"},
                {"Blue", "#E1F5FE"}, {"Green", "#F0FFF0"}, {"Pink", "#FFFFFF"}};
        for (String[] colour : colours) {
            context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("bg", colour[0]).commit();
            // The colour name is the assertion message, so a failure names the setting that did
            // not match.
            assertEquals(colour[0], colour[1], App.getBgColor(context));
        }
        // With no stored sizes the defaults are 14 and 12; stored font_big and font_small values
        // then replace them.
        assertEquals(Arrays.asList(14, 12), Arrays.asList(App.getBigFont(context), App.getSmallFont(context)));
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putInt("font_big", 20).putInt("font_small", 16).commit();
        assertEquals(Arrays.asList(20, 16), Arrays.asList(App.getBigFont(context), App.getSmallFont(context)));
    }
}
