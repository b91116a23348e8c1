/*
 * The run asserts nothing and fails only when a step throws, for example when no activity was
 * started after the delay and next is null.
 */
package com.tortabex.bible.biblereadingplan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortabex.bible.biblereadingplan.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on Robolectric as Android does (App.onCreate, then the launcher SplashActivity),
 * lets the splash delay run and prints the activity that is then showing and the text on its
 * screen. Run by the README's start command; the test run leaves it out by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class comes from the intent's component name, so whatever the splash started is
        // built; asSubclass throws if that class is not an Activity.
        Class<? extends Activity> shown = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing next gives the new activity the splash's intent, with its extras and flags.
        Activity activity = Robolectric.buildActivity(shown, next).setup().get();
        System.out.println("Showing: " + shown.getSimpleName() + (splash.isFinishing() ? " (splash finished)" : ""));
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first and prints each shown TextView that has text, including
     * Buttons, which are TextViews. isShown is false when the view or any parent is not visible.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
