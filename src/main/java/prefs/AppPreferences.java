/*
 * Reads and writes two keys in the private "myPref" preferences; keys that were never set read as
 * 0 and false. Writes use apply, so they are saved in the background, while a read right
 * afterwards already sees the new value.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The launch count and the rated flag, in the app's "myPref" preferences. */
public class AppPreferences {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("myPref", Context.MODE_PRIVATE);
    }

    public static int getLaunchCount(Context context) {
        return prefs(context).getInt("launchCount", 0);
    }

    public static void setLaunchCount(Context context, int count) {
        prefs(context).edit().putInt("launchCount", count).apply();
    }

    public static boolean isRated(Context context) {
        return prefs(context).getBoolean("isRated", false);
    }

    public static void setRated(Context context) {
        prefs(context).edit().putBoolean("isRated", true).apply();
    }
}
