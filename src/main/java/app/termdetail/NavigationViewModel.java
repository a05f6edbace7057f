/*
 * Handles the two navigation buttons. Each click plays a click animation, disables every
 * registered view while it runs, then re-enables them and starts the target activity. init must
 * run first with an Activity as context, because both handlers use the stored activity and the
 * views array.
 */
package app.termdetail;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.seltavik.ld.dict.activity.NobelPrizeListActivity;
import com.seltavik.ld.dict.activity.QuickGuideBookActivity;

import app.helper.AppUtils;
import app.listener.ClickCallback;

public class NavigationViewModel extends androidx.lifecycle.AndroidViewModel {

    private Activity activity;
    private View[] views;

    public NavigationViewModel(Application application) {
        super(application);
    }

    public void init(Context context,View[] views) {
        this.activity=(Activity) context;
        this.views=views;
    }

    public void onQuickGuideClick(View v) {
        AppUtils.animateClick(v, new ClickCallback() {

            @Override
            public void onAnimationStart() {
                // Disabling all views during the animation keeps another button from being pressed
                // before this navigation starts.
                AppUtils.setViewsEnabled(views, false);
            }

            @Override
            public void onAnimationEnd() {
                // The views are re-enabled before startActivity, so they are usable again when the
                // user comes back.
                AppUtils.setViewsEnabled(views, true);
                Intent intent=new Intent(activity,QuickGuideBookActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    public void onNobelListClick(View v) {
        AppUtils.animateClick(v, new ClickCallback() {

            @Override
            public void onAnimationStart() {
                // Same guard as the quick-guide handler: every registered view stays disabled
                // until the animation ends.
                AppUtils.setViewsEnabled(views, false);
            }

            @Override
            public void onAnimationEnd() {
                AppUtils.setViewsEnabled(views, true);
                Intent intent=new Intent(activity,NobelPrizeListActivity.class);
                activity.startActivity(intent);
            }
        });
    }
}
