/*
 * Static helpers the screens call for start-up, navigation, toasts, network checks, rating,
 * analytics, time and bitmaps. Start-up runs through initializeOrLeave: it opens the database, and
 * while SplashActivity.status is 0 it starts the splash and finishes the caller. The database and
 * analytics helpers read ActionBarImplementation.appContext, which must be set before they run.
 */
package helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.seltavik.ld.dict.activity.ActionBarImplementation;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.model.Term;
import com.seltavik.ld.dict.physics.R;

import analytics.Analytics;
import app.listener.ClickCallback;
import prefs.AppPreferences;

/** Helpers that the screens share. */
public class AppUtils {

    /** Makes the app's database ready in this process. SplashActivity.status is left alone. */
    public static void initialize() {
        // Uses the static application context, so no Activity is needed; AppDatabase.init keeps
        // the existing helper when that context is unchanged.
        AppDatabase.init(ActionBarImplementation.appContext);
    }

    /** Starts the splash, which runs the start-up again. The caller finishes itself. */
    public static void goToSplash(Activity activity) {
        activity.startActivity(new Intent(activity, SplashActivity.class));
    }

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /** Whether a network is connected; when not and showToast is true, toasts the message. */
    public static boolean isInternetAvailable(Context context, Boolean showToast, String message) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as not
        // connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        // showToast is a boxed Boolean, and the equals check treats null as false; a null message
        // falls back to the default text.
        if (!connected && Boolean.TRUE.equals(showToast)) {
            showToast(context, message != null ? message : "No internet connection", Toast.LENGTH_SHORT);
        }
        return connected;
    }

    /** Asks for a rating; the rate button marks the app rated and opens its page in the store. */
    public static void showAppRater(Activity activity) {
        // The later button has no listener and stores nothing, so it only dismisses the dialog and
        // the dialog can be shown again.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    // The flag is saved before the store link opens, so it is set even if starting
                    // that activity throws.
                    AppPreferences.setRated(activity);
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())));
                })
                .setNegativeButton(R.string.rate_later, null)
                .show();
    }

    /** Opens the url in a VIEW intent (the browser or the app that handles it). */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Reports a term added to the EduBank. */
    public static void onFavoriteAdded(Term term, String appName) {
        // The label joins the app name and the term name with ": ", for example "Physics: Ohm's
        // law".
        getAnalytics(ActionBarImplementation.appContext).logEvent("EduBank", "Added", appName + ": " + term.getName());
    }

    /** Reports a term removed from the EduBank. */
    public static void onFavoriteRemoved(int termId) {
        getAnalytics(ActionBarImplementation.appContext).logEvent("EduBank", "Removed", String.valueOf(termId));
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /** The time that many days from now; prefs is not read. */
    public static long getTimeAfterDays(int days, SharedPreferences prefs) {
        // 24L makes the product long before it grows, so large day counts do not overflow int: 30
        // days adds 30 × 86,400,000 = 2,592,000,000 ms, which is past the int limit.
        return currentTime() + days * 24L * 60 * 60 * 1000;
    }

    public static Analytics getAnalytics(Context context) {
        return Analytics.getInstance(context);
    }

    /** The view drawn on white into a bitmap of its size. */
    public static Bitmap getBitmapFromView(View view) {
        // The view must already be laid out, because createBitmap throws when the width or height
        // is zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill comes first, so transparent parts of the view come out white in the
        // bitmap.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * initialize(), then, while the start-up has not run, goes to the splash and finishes the
     * screen: true when the screen should stop there.
     */
    public static boolean initializeOrLeave(Activity activity) {
        initialize();
        // Any status other than 0 means the start-up has run, so the screen carries on.
        if (SplashActivity.status != 0) {
            return false;
        }
        goToSplash(activity);
        // Finishing removes the screen from the back stack, so going back from the splash does not
        // return to it.
        activity.finish();
        return true;
    }

    /** A short press animation on the view, then the callback's onAnimationEnd. */
    public static void animateClick(View view, ClickCallback callback) {
        // onAnimationStart runs right away, before any animation starts.
        callback.onAnimationStart();
        // Shrinks to 92% over 80 ms, then the end action grows it back over 80 ms; onAnimationEnd
        // runs only after both, about 160 ms after the press.
        view.animate().scaleX(0.92f).scaleY(0.92f).setDuration(80).withEndAction(() ->
                view.animate().scaleX(1f).scaleY(1f).setDuration(80).withEndAction(callback::onAnimationEnd));
    }
}
