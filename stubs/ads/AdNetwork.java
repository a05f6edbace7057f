package ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the ad network, which does not run in this build: a banner is a plain
 * placeholder view, and no interstitial or rewarded ad is ever available.
 */
public class AdNetwork {

    /** A plain grey bar with the word "Ad", in place of a banner ad. */
    public static View createBanner(Context context) {
        TextView banner = new TextView(context);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(Color.LTGRAY);
        banner.setTextColor(Color.DKGRAY);
        banner.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        return banner;
    }

    /** Would show an interstitial and run onClosed when it closes; there is none, so false. */
    public static boolean showInterstitial(Activity activity, Runnable onClosed) {
        return false;
    }

    /** Would show a rewarded ad and run onFinished once it is watched; there is none, so false. */
    public static boolean showRewarded(Activity activity, Runnable onFinished) {
        return false;
    }
}
