/*
 * Runs at launch. It records the display size and the internal and external file directories in
 * the "myPref" preferences, calls AppUtils.initialize, sets status to 1, and replaces itself with
 * UspFeaturesActivity. The preferences are written before AppUtils.initialize, and status is
 * raised only after that call returns, so status reads 1 only once both steps are done.
 */
package com.seltavik.ld.dict.archit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.seltavik.ld.dict.activity.ActionBarImplementation;
import com.seltavik.ld.dict.activity.UspFeaturesActivity;

import helper.AppUtils;
import resources.LayoutIds;

/**
 * The launcher: saves the screen size and the data paths that the screens read in "myPref",
 * makes the database ready, marks the start-up done, opens the feature list and finishes.
 */
public class SplashActivity extends ActionBarImplementation {
    /** 0 until the start-up has run in this process; screens go to the splash while it is 0. */
    public static int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activitySplash);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // External storage counts only when it is mounted and getExternalFilesDir returns a
        // directory. Otherwise "externalDbPath" is stored as an empty path.
        boolean external = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                && getExternalFilesDir(null) != null;
        SharedPreferences.Editor editor = getSharedPreferences("myPref", MODE_PRIVATE).edit();
        editor.putInt("screenWidth", metrics.widthPixels);
        editor.putInt("screenHeight", metrics.heightPixels);
        editor.putString("internalDbPath", getFilesDir().toString());
        editor.putString("externalDbPath", external ? getExternalFilesDir(null).toString() : "");
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the next screen already reads these values.
        editor.apply();
        AppUtils.initialize();
        status = 1;
        startActivity(new Intent(this, UspFeaturesActivity.class));
        // finish takes the splash off the back stack, so going back from the feature list does not
        // return here.
        finish();
    }
}
