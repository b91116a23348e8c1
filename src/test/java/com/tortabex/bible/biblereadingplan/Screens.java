/*
 * startMain replays the splash hand-off to get a running MainActivity, select fires a toolbar menu
 * item as the options panel would, and shown reads the fragment in the container.
 */
package com.tortabex.bible.biblereadingplan;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Window;

import com.tortabex.bible.biblereadingplan.activities.MainActivity;
import com.tortabex.bible.biblereadingplan.activities.SplashActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does and drives MainActivity's menu.
 */
final class Screens {
    private Screens() {
    }

    static MainActivity startMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Letting 2 seconds pass on the main looper runs the splash's delayed start, and the
        // intent it started then builds MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    static Fragment select(MainActivity main, int itemId) {
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, toolbar.getMenu().findItem(itemId));
        return shown(main);
    }

    static Fragment shown(MainActivity main) {
        // Fragment transactions run on the main looper, so it is drained before the container is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
