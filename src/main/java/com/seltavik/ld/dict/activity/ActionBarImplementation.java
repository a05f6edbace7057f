package com.seltavik.ld.dict.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ads.AdNetwork;
import helper.AppUtils;
import app.resources.ViewIds;

/**
 * Base of every screen: its own Toolbar as the action bar, the title and the up arrow, and the
 * flags that the screens set.
 */
public class ActionBarImplementation extends AppCompatActivity {
    /** The application context, kept for the helpers that open the database. */
    public static Context appContext;

    public boolean homeEnabled;
    public boolean searchEnabled = true;
    public boolean isHomeScreen;
    public boolean showAds = true;

    private String title;
    private boolean showHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
    }

    /** Makes the Toolbar of that id the action bar, with the title given before, if any. */
    public void setupToolbar(Activity activity, int toolbarId) {
        setSupportActionBar((Toolbar) activity.findViewById(toolbarId));
        setActionBarTitle(title, null, null, showHome);
    }

    /** Sets the title and the up arrow; before setupToolbar they wait for it. */
    public void setActionBarTitle(String title, String subtitle, Integer logo, boolean showHome) {
        this.title = title;
        this.showHome = showHome;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setTitle(title);
        actionBar.setSubtitle(subtitle);
        if (logo != null) {
            actionBar.setLogo(logo);
        }
        actionBar.setDisplayHomeAsUpEnabled(showHome);
    }

    /** Both at once, with the given Toolbar or else the screen's ViewIds.toolbar. */
    public void setupActionBar(String title, Toolbar toolbar, String subtitle, boolean showHome) {
        setSupportActionBar(toolbar != null ? toolbar : (Toolbar) findViewById(ViewIds.toolbar));
        setActionBarTitle(title, subtitle, null, showHome);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The ad stand-in's banner in that container; none where showAds is false or the user is premium. */
    public void setupBanner(Activity activity, int containerId) {
        ViewGroup container = activity.findViewById(containerId);
        if (container == null || !showAds
                || activity.getSharedPreferences("myPref", MODE_PRIVATE).getBoolean("ispremium", false)) {
            return;
        }
        container.removeAllViews();
        container.addView(AdNetwork.createBanner(activity));
    }

    /** Shows the rate prompt unless the activity is finishing; says whether it showed. */
    public boolean showRatingDialog(Activity activity) {
        if (activity.isFinishing()) {
            return false;
        }
        AppUtils.showAppRater(activity);
        return true;
    }
}
