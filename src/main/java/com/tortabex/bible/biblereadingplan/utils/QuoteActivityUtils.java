/*
 * Helpers for starting activities. startNewActivity is a plain start; the clearing variant also
 * empties the task and finishes the caller.
 */
package com.tortabex.bible.biblereadingplan.utils;

import android.app.Activity;
import android.content.Intent;

public final class QuoteActivityUtils {
    private QuoteActivityUtils() {}

    public static void startNewActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * Starts the activity as the only one of a new task and finishes the caller, so back does not
     * return to it.
     */
    public static void startNewActivityAndClear(Activity activity, Class<? extends Activity> activityClass) {
        Intent intent = new Intent(activity, activityClass);
        // CLEAR_TASK only takes effect together with NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
