package helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.seltavik.ld.dict.activity.ActionBarImplementation;
import com.seltavik.ld.dict.archit.SplashActivity;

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
}
