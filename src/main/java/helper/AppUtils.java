package helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.seltavik.ld.dict.activity.ActionBarImplementation;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.physics.R;

import app.listener.ClickCallback;

/** Helpers that the screens share. */
public class AppUtils {

    /** Makes the app's database ready in this process. SplashActivity.status is left alone. */
    public static void initialize() {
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
        NetworkInfo info = manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (!connected && Boolean.TRUE.equals(showToast)) {
            showToast(context, message != null ? message : "No internet connection", Toast.LENGTH_SHORT);
        }
        return connected;
    }

    /** Asks for a rating; the rate button opens the app's page in the store. */
    public static void showAppRater(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName()))))
                .setNegativeButton(R.string.rate_later, null)
                .show();
    }

    /** A short press animation on the view, then the callback's onAnimationEnd. */
    public static void animateClick(View view, ClickCallback callback) {
        callback.onAnimationStart();
        view.animate().scaleX(0.92f).scaleY(0.92f).setDuration(80).withEndAction(() ->
                view.animate().scaleX(1f).scaleY(1f).setDuration(80).withEndAction(callback::onAnimationEnd));
    }
}
