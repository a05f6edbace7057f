/*
 * Hosts the Young's modulus calculator screen and implements CalcCallback so its view model can
 * return results and request focus. onCreate calls trackScreenView, which either restarts at the
 * splash screen or logs an analytics screen view. setupViews then creates the view model with this
 * activity as callback, binds an empty CalcModel and sets the background alpha from the saved
 * theme. showResult binds a new model of four values and two errors to both the layout and the
 * view model. reset and focusFirstInput only move focus.
 */
package com.seltavik.ld.dict.activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.seltavik.ld.dict.archit.SplashActivity;

import analytics.Analytics;

import viewmodel.YoungModulusCalViewModel;

import calculator.YoungModulusCalViewModelFactory;

import callback.CalcCallback;

import helper.AppUtils;

import databinding.YoungModulusCalBinding;

import app.resources.StringIds;
import app.resources.ViewIds;

import model.CalcModel;

public class YoungModulusCalActivity extends ActionBarImplementation implements CalcCallback {

    private YoungModulusCalViewModel viewModel;
    private YoungModulusCalBinding binding;
    private SharedPreferences preferences;
    /**
     * Holds the initial empty model. showResult binds new instances without updating this field.
     */
    private CalcModel values;

    private void setupViews() {
        // The factory hands this activity to the view model, which is how showResult, reset and
        // focusFirstInput get called.
        viewModel = new ViewModelProvider(this, new YoungModulusCalViewModelFactory(getApplication(), this)).get(YoungModulusCalViewModel.class);
        binding = DataBindingUtil.setContentView(this, StringIds.activity_young_modulus_cal);
        // Scrolling movement lets long output text scroll inside each output view instead of being
        // cut off.
        binding.firstOutput.setMovementMethod(new ScrollingMovementMethod());
        binding.secondOutput.setMovementMethod(new ScrollingMovementMethod());
        values = new CalcModel();
        binding.setModel(values);
        binding.setViewModel(viewModel);
        // init runs after the binding has both model and view model. It receives that same empty
        // model and the intent title, which is null when the extra is missing.
        viewModel.init(this, values, getIntent().getStringExtra("title"));
        setupToolbar(YoungModulusCalActivity.this, ViewIds.toolbar);
        setActionBarTitle(getIntent().getStringExtra("title"), null, null, true);

        isHomeScreen = false;
        // The private preference file myPref is shared with the other screens that pick a
        // background alpha from it.
        preferences = getSharedPreferences("myPref", MODE_PRIVATE);
        applyTheme(preferences, binding.backgroundLayout);
    }

    private void trackScreenView() {
        AppUtils.initialize();
        // Without a loaded app state, start again from the splash screen
        if (SplashActivity.status == 0) {
            AppUtils.goToSplash(YoungModulusCalActivity.this);
            finish();
        } else {
            try {
                // Tracking errors are caught and printed, so analytics cannot block the screen.
                Analytics.getInstance(YoungModulusCalActivity.this).trackScreen("Young's Modulus Calculator Page");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // Background decoration is nearly hidden in dark mode
    private void applyTheme(SharedPreferences preferences, LinearLayout backgroundLayout) {
        // Key SYSTEMDEFAULT defaults to SYSTEMDEFAULT. Stored values match regardless of case,
        // giving alpha 0.01 for dark and 1.0 for light.
        if (preferences.getString("SYSTEMDEFAULT", "SYSTEMDEFAULT").equalsIgnoreCase("DARKMODE")) {
            System.out.println("Theme : dark theme");
            backgroundLayout.setAlpha(0.01f);
        } else if (preferences.getString("SYSTEMDEFAULT", "SYSTEMDEFAULT").equalsIgnoreCase("LIGHTMODE")) {
            System.out.println("Theme : light theme");
            backgroundLayout.setAlpha(1.00f);
        } else {
            System.out.println("Theme : system default");
            // Any other value follows the system night mode. If that mode is undefined, the alpha
            // is left unchanged.
            if ((getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                System.out.println("Theme : system default : dark theme");
                backgroundLayout.setAlpha(0.01f);
            } else if ((getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO) {
                System.out.println("Theme : system default : light theme");
                backgroundLayout.setAlpha(1.00f);
            }
        }
    }

    @Override
    public void focusFirstInput() {
        binding.firstInput.requestFocus();
    }

    @Override
    public void showResult(CalcModel result) {
        String value1 = result.getFirstValue();
        String value2 = result.getSecondValue();
        String value3 = result.getThirdValue();
        String value4 = result.getFourthValue();
        String error1 = result.getFirstError();
        String error2 = result.getSecondError();

        // Copies the result's four values and two errors into a new model. The binding and the
        // view model get that one instance so their state matches.
        CalcModel values = new CalcModel(value1, value2, value3, value4, error1, error2);
        binding.setModel(values);
        viewModel.updateValues(values);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() inside trackScreenView does not end onCreate, so setupViews still runs before
        // the activity closes.
        trackScreenView();
        setupViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void reset() {
        // Only moves focus to defaultInput. Fields and model are not cleared here.
        binding.defaultInput.requestFocus();
    }

}
