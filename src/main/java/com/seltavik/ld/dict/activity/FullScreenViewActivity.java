/*
 * Loads one photo through NobelDataStore.loadPhoto, using the image name passed in the intent, and
 * shows it in a single ImageView; no action bar is set up here.
 */
package com.seltavik.ld.dict.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.seltavik.ld.dict.physics.R;

import helper.AppUtils;
import helper.NobelDataStore;

/** A laureate's photo full screen (extra "imageurl": the image name), or the default image. */
public class FullScreenViewActivity extends ActionBarImplementation {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops before setting the layout when AppUtils.initializeOrLeave returns true.
        if (AppUtils.initializeOrLeave(this)) {
            return;
        }
        setContentView(R.layout.activity_full_screen_view);
        ImageView image = findViewById(R.id.fullImage);
        image.setImageBitmap(NobelDataStore.loadPhoto(this, getIntent().getStringExtra("imageurl")));
    }
}
