/*
 * Hosts a calculator screen whose inputs and results live in a CalcModel that is bound to the
 * layout and shared with a GearSpeedViewModel. onCreate first checks the splash status and logs
 * the screen, then builds the view model, the binding and an action bar titled from the intent's
 * title extra. The view model calls back through GearCallback: showResults rebinds a copy of the
 * model it is given, and reset moves focus to the first input.
 */
package com.seltavik.ld.dict.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.seltavik.ld.dict.archit.SplashActivity;

import app.termdetail.GearSpeedViewModel;

import factory.GearSpeedViewModelFactory;

import callback.GearCallback;

import helper.AppUtils;

import binding.MillingSpeedCalBinding;

import resources.LayoutIds;
import app.resources.ViewIds;

import model.CalcModel;

import analytics.Analytics;

public class MillingSpeedCalActivity extends ActionBarImplementation implements GearCallback {


    private MillingSpeedCalBinding binding;
    private SharedPreferences preferences;
    private GearSpeedViewModel viewModel;
    private CalcModel calcInput;

    private void setupViewModel() {
        // The factory receives this activity as the callback, so showResults and reset are
        // invoked here.
        viewModel = new ViewModelProvider(this, new GearSpeedViewModelFactory(getApplication(), this)).get(GearSpeedViewModel.class);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityMillingSpeedCal);
        calcInput = new CalcModel();
        binding.setModel(calcInput);
        binding.setViewModel(viewModel);
        // init receives the same CalcModel instance that the binding shows, so both work on one
        // object until showResults swaps it.
        viewModel.init(this, calcInput, getIntent().getStringExtra("title"));
        setupBanner(this, ViewIds.bannerContainer);
        setupActionBar(getIntent().getStringExtra("title"), null, null, true);
        // Turns search off for this screen through a flag held by the base class.
        searchEnabled = false;

        preferences = getSharedPreferences("myPref",
                Context.MODE_PRIVATE);

        // Runs after the layout is inflated, since rootLayout comes from the binding.
        applyTheme(preferences, binding.rootLayout);
    }

    /**
     * When status is 0 it opens the splash and finishes, but the return only leaves trackPage, so
     * onCreate still calls setupViewModel afterwards.
     */
    private void trackPage() {
        AppUtils.initialize();

        if (SplashActivity.status == 0) {
            AppUtils.goToSplash(this);
            finish();
            return;
        }

        try {
            Analytics.getInstance(this).trackScreen("Milling Speed Calculator Page");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The SYSTEMDEFAULT preference is compared ignoring case: DARKMODE sets the root's alpha to
     * 0.01, LIGHTMODE sets it to 1, and any other value, including the default, follows the system
     * night flag. When that flag is neither yes nor no, the alpha is left unchanged.
     */
    private void applyTheme(SharedPreferences preferences, LinearLayout rootLayout) {
        /**Dark and light theme**/
        if (preferences.getString("SYSTEMDEFAULT", "SYSTEMDEFAULT").equalsIgnoreCase("DARKMODE")) {
            System.out.println("Theme : dark theme");

            rootLayout.setAlpha(0.01f);

        } else if (preferences.getString("SYSTEMDEFAULT", "SYSTEMDEFAULT").equalsIgnoreCase("LIGHTMODE")) {
            System.out.println("Theme : light theme");

            rootLayout.setAlpha(1f);

        } else {
            System.out.println("Theme : system default");
            if ((getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                System.out.println("Theme : system default : dark theme");

                rootLayout.setAlpha(0.01f);

            } else if ((getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO) {
                System.out.println("Theme : system default : light theme");

                rootLayout.setAlpha(1f);

            }
        }
    }

    /**
     * Copies the nine fields into a new CalcModel and gives that one object to both the binding
     * and the view model, so they keep sharing it.
     */
    @Override
    public void showResults(CalcModel model) {
        String firstInput = model.getFirstInput(),
                secondInput = model.getSecondInput(),
                thirdInput = model.getThirdInput(),
                fourthInput = model.getFourthInput(),
                fifthInput = model.getFifthInput(),
                firstResult = model.getFirstResult(),
                secondResult = model.getSecondResult(),
                thirdResult = model.getThirdResult(),
                fourthResult = model.getFourthResult();

        CalcModel calcModel = new CalcModel(firstInput, secondInput, thirdInput, fourthInput, fifthInput, firstResult, secondResult, thirdResult, fourthResult);
        binding.setModel(calcModel);
        viewModel.setModel(calcModel);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackPage();
        setupViewModel();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Only moves focus; no values are changed here.
     */
    @Override
    public void reset() {
        binding.firstInput.requestFocus();
    }
}
