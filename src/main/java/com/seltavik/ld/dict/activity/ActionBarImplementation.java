/*
 * Base activity for toolbar handling, ads, sign-in prompts, rating and database images. Title and
 * up-arrow choices are kept in fields, so a screen can give them before its toolbar exists, and
 * setupToolbar applies them once the toolbar is installed. The banner checks showAds and the
 * premium flag in myPref. A missing image is fetched on a background thread and saved under the
 * stored data path.
 */
package com.seltavik.ld.dict.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.seltavik.ld.dict.listener.AdCallback;
import com.seltavik.ld.dict.listener.RewardedAdListener;
import com.seltavik.ld.dict.physics.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import ads.AdNetwork;
import helper.AppUtils;
import app.resources.ViewIds;
import signin.SignIn;

/**
 * Base of every screen: its own Toolbar as the action bar, the title and the up arrow, and the
 * flags that the screens set.
 */
public class ActionBarImplementation extends AppCompatActivity implements SocialBottomSheet.BottomSheetListener {
    /** The application context, kept for the helpers that open the database. */
    public static Context appContext;

    public boolean homeEnabled;
    public boolean searchEnabled = true;
    public boolean isHomeScreen;
    /**
     * setupBanner reads this when it runs, so a screen must clear it before calling setupBanner
     * for the change to count.
     */
    public boolean showAds = true;

    private String title;
    private boolean showHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set again in every screen's onCreate; it is the application context each time, so the
        // static field never holds one activity.
        appContext = getApplicationContext();
    }

    /** Makes the Toolbar of that id the action bar, with the title given before, if any. */
    public void setupToolbar(Activity activity, int toolbarId) {
        setSupportActionBar((Toolbar) activity.findViewById(toolbarId));
        // Applies the title and up-arrow choice stored by an earlier setActionBarTitle; if there
        // was none, the title is null and the arrow stays off.
        setActionBarTitle(title, null, null, showHome);
    }

    /** Sets the title and the up arrow; before setupToolbar they wait for it. */
    public void setActionBarTitle(String title, String subtitle, Integer logo, boolean showHome) {
        // The values are stored before the null check, so a call made before setupToolbar is not
        // lost; setupToolbar applies them once the bar exists.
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
        // A null toolbar falls back to the view with the ViewIds.toolbar id in this activity's
        // layout.
        setSupportActionBar(toolbar != null ? toolbar : (Toolbar) findViewById(ViewIds.toolbar));
        setActionBarTitle(title, subtitle, null, showHome);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only finishes this screen, which returns to whichever screen lies beneath
        // it, not to a declared parent.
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
        // Clearing the container first keeps repeated calls from stacking banners in it.
        container.removeAllViews();
        container.addView(AdNetwork.createBanner(activity));
    }

    /** Shows an interstitial through the ad stand-in; false when none is available (always, here). */
    public boolean showInterstitialAd(AdCallback callback) {
        // The callback is called only from the closing action handed to AdNetwork, and always with
        // true.
        return AdNetwork.showInterstitial(this, () -> callback.onAdClosed(true));
    }

    /** Shows a rewarded ad through the ad stand-in; when none is available, says so. */
    public void showRewardedAd(RewardedAdListener listener) {
        // The listener is called only from the finishing action, with true; when nothing is shown,
        // the user sees a short toast and the listener is not called.
        if (!AdNetwork.showRewarded(this, () -> listener.onRewardedAdFinished(true))) {
            Toast.makeText(this, R.string.no_video_available, Toast.LENGTH_SHORT).show();
        }
    }

    /** Offers sign-in (on the first favourite, to keep the EduBank); sign-in goes to its stand-in. */
    public void showSignInPrompt(boolean onFavoriteAdd) {
        new AlertDialog.Builder(this)
                .setMessage(onFavoriteAdd ? R.string.sign_in_to_keep_edubank : R.string.sign_in_message)
                .setPositiveButton(R.string.sign_in, (dialog, which) -> {
                    if (!SignIn.signIn(this)) {
                        Toast.makeText(this, R.string.sign_in_failed, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(R.string.not_now, null)
                .show();
    }

    /** The image file of that name under dbimages/ of the data path the start-up stored (external, else internal). */
    public static File dbImage(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences("myPref", MODE_PRIVATE);
        String dataPath = prefs.getString("externalDbPath", "");
        // The external path is used whenever it is set; the internal path is read only when the
        // external key is missing or empty.
        if (dataPath.isEmpty()) {
            dataPath = prefs.getString("internalDbPath", "");
        }
        return new File(dataPath + "/dbimages/", name);
    }

    /**
     * Shows the image file of that name under the data path's dbimages/ when it is there; else
     * shows the placeholder, downloads baseUrl + name off the main thread, keeps it there and
     * shows it if the view still waits for that name.
     */
    public static void loadImage(Activity activity, String baseUrl, String name, ImageView imageView) {
        File file = dbImage(activity, name);
        // The tag records which name this view now waits for, so a download that finishes after
        // the view was reused for another name is not shown there.
        imageView.setTag(name);
        if (file.exists()) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            return;
        }
        imageView.setImageResource(R.drawable.detail_top);
        Thread download = new Thread(() -> {
            // Bytes go to a .part file first, so a half-written download never passes the exists
            // check above.
            File part = new File(file.getPath() + ".part");
            file.getParentFile().mkdirs();
            // Only spaces are encoded, so a name like "two words.png" is fetched as baseUrl +
            // "two%20words.png".
            try (InputStream in = new URL(baseUrl + name.replace(" ", "%20")).openStream();
                 OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The stream is closed before the rename so every byte is written when the file
                // takes its final name; the second close from try-with-resources does nothing.
                out.close();
                part.renameTo(file);
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                activity.runOnUiThread(() -> {
                    if (bitmap != null && name.equals(imageView.getTag())) {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            } catch (IOException e) {
                // After any read or write failure the partial file is removed, so the next call
                // starts the download again.
                part.delete();
            }
        });
        download.setDaemon(true);
        download.start();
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
