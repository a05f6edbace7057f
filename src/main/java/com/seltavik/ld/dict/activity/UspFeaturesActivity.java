/*
 * Shows the app's feature list screen, backed by UspFeaturesViewModel. onCreate checks the app
 * state first. setupViews then binds the layout, titles the toolbar from a string resource,
 * initialises the view model and starts observing its features LiveData before applying the
 * background alpha. Each emission passes through updateList, which forwards non-null lists back
 * into the view model. onResume clears the view model's clicked flag each time the screen returns
 * to the front.
 */
package com.seltavik.ld.dict.activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.seltavik.ld.dict.archit.SplashActivity;

import viewmodel.UspFeaturesViewModel;

import helper.AppUtils;

import databinding.UspFeaturesBinding;

import java.util.ArrayList;

import app.resources.StringIds;
import app.resources.StyleIds;
import app.resources.ViewIds;

public class UspFeaturesActivity extends ActionBarImplementation {
    private UspFeaturesViewModel viewModel;
    private UspFeaturesBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackScreenView();
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing clicked on every resume makes it false again whenever the user comes back to
        // this screen.
        viewModel.clicked = false;
    }

    private void setupViews() {
        // Uses the default provider with no factory, so the view model gets no callback object.
        // The activity is supplied later through init(this).
        viewModel = new ViewModelProvider(this).get(UspFeaturesViewModel.class);
        binding = DataBindingUtil.setContentView(this, StringIds.activity_usp_features);
        setupToolbar(this, ViewIds.toolbar);
        setActionBarTitle(getString(StyleIds.usp_features_title), null, null, true);
        viewModel.init(this);
        binding.setViewModel(viewModel);
        // Observation starts after the view model is initialised and bound, so the first emission
        // finds the binding ready.
        observeData(viewModel);
        SharedPreferences preferences = getSharedPreferences("myPref", MODE_PRIVATE);
        applyTheme(preferences);
    }

    /**
     * Null emissions are ignored and the features already set stay in place. Any non-null list,
     * even an empty one, replaces them.
     */
    private static void updateList(UspFeaturesViewModel viewModel, ArrayList features) {
        if (features != null) {
            viewModel.setFeatures(features);
        }
    }

    private void trackScreenView() {
        AppUtils.initialize();
        // Without a loaded app state, start again from the splash screen
        if (SplashActivity.status == 0) {
            AppUtils.goToSplash(UspFeaturesActivity.this);
            // This screen sends no analytics event after the state check, unlike the calculator
            // screens.
            finish();
        }
    }

    private void applyTheme(SharedPreferences preferences) {
        // Alpha is 0.20 for dark and 0.30 for light, so the decoration stays faint in both modes.
        // An undefined system night mode leaves the alpha unchanged.
        if (preferences.getString("SYSTEMDEFAULT", "SYSTEMDEFAULT").equalsIgnoreCase("DARKMODE")) {
            System.out.println("Theme : dark theme");
            binding.backgroundLayout.setAlpha(0.20f);
        } else if (preferences.getString("SYSTEMDEFAULT", "SYSTEMDEFAULT").equalsIgnoreCase("LIGHTMODE")) {
            System.out.println("Theme : light theme");
            binding.backgroundLayout.setAlpha(0.30f);
        } else {
            System.out.println("Theme : system default");
            if ((getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                System.out.println("Theme : system default : dark theme");
                binding.backgroundLayout.setAlpha(0.20f);
            } else if ((getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO) {
                System.out.println("Theme : system default : light theme");
                binding.backgroundLayout.setAlpha(0.30f);
            }
        }
    }

    private void observeData(final UspFeaturesViewModel viewModel) {
        // The observer is tied to this activity's lifecycle, so it stops when the activity is
        // destroyed. The raw cast expects the LiveData to carry an ArrayList.
        viewModel.getFeatures().observe(this, features -> updateList(viewModel, (ArrayList) features));
    }

}
