/*
 * A process-wide singleton that turns screen views, events and activity starts and stops into info
 * lines under the Analytics log tag. Every method only formats its arguments into one log line;
 * nothing is stored.
 */
package analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/** Writes each screen and event to the log: no analytics service runs in this version. */
public class Analytics {
    private static final String TAG = "Analytics";
    private static Analytics instance;

    public static synchronized Analytics getInstance(Context context) {
        // Made on the first request; the method is synchronized so two threads cannot make two
        // instances.
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void trackScreen(String screenName) {
        Log.i(TAG, "screen: " + screenName);
    }

    public void logEvent(String category, String action, String label) {
        Log.i(TAG, "event: " + category + " / " + action + " / " + label);
    }

    public void logEvent(String event) {
        Log.i(TAG, "event: " + event);
    }

    public void activityStarted(Activity activity) {
        Log.i(TAG, "started: " + activity.getClass().getSimpleName());
    }

    public void activityStopped(Activity activity) {
        Log.i(TAG, "stopped: " + activity.getClass().getSimpleName());
    }

    public void endTimedEvent(String event) {
        Log.i(TAG, "event ended: " + event);
    }
}
