/*
 * Hosts a torque-power calculator screen built with data binding and a view model, and implements
 * CalcCallback so the view model can push results back. onCreate first runs trackScreenView, which
 * may route to the splash screen. setupViews then creates the view model, binds an empty CalcModel
 * and sets the background alpha from the saved theme choice. Results return through showResult,
 * which builds a new model and hands that one instance to both the layout and the view model.
 * focusFirstInput and reset only move focus.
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

import calculator.TorquePowerCalViewModel;
import calculator.TorquePowerCalViewModelFactory;

import callback.CalcCallback;

import helper.AppUtils;

import databinding.TorquePowerCalBinding;

import app.resources.StringIds;
import app.resources.ViewIds;

import model.CalcModel;

public class TorquePowerCalActivity extends ActionBarImplementation implements CalcCallback {

    private TorquePowerCalViewModel viewModel;
    private TorquePowerCalBinding binding;
    private SharedPreferences preferences;
    /**
     * Holds the empty model bound at setup. showResult binds new instances without replacing this
     * field.
     */
    private CalcModel values;

    private void setupViews() {
        // The factory receives this activity, which is how the view model reaches the CalcCallback
        // methods below.
        viewModel = new ViewModelProvider(this, new TorquePowerCalViewModelFactory(getApplication(), this)).get(TorquePowerCalViewModel.class);
        binding = DataBindingUtil.setContentView(this, StringIds.activity_torque_power_cal);
        // Scrolling movement lets long result text scroll inside both output views instead of
        // being cut off.
        binding.firstOutput.setMovementMethod(new ScrollingMovementMethod());
        binding.secondOutput.setMovementMethod(new ScrollingMovementMethod());
        values = new CalcModel();
        binding.setModel(values);
        binding.setViewModel(viewModel);
        // init runs after the binding has both its model and its view model. It gets the same
        // empty model plus the launching intent's title extra, which is null if that extra is
        // absent.
        viewModel.init(this, values, getIntent().getStringExtra("title"));
        setupToolbar(TorquePowerCalActivity.this, ViewIds.toolbar);
        setActionBarTitle(getIntent().getStringExtra("title"), null, null, true);

        isHomeScreen = false;
        // The other calculator screens read the same private preference file, myPref, to pick
        // their background alpha.
        preferences = getSharedPreferences("myPref", MODE_PRIVATE);
        applyTheme(preferences, binding.backgroundLayout);
    }

    private void trackScreenView() {
        AppUtils.initialize();
        // Without a loaded app state, start again from the splash screen
        if (SplashActivity.status == 0) {
            AppUtils.goToSplash(TorquePowerCalActivity.this);
            finish();
        } else {
            try {
                // Analytics errors are caught and printed, so a tracking failure does not stop the
                // screen from opening.
                Analytics.getInstance(TorquePowerCalActivity.this).trackScreen("Torque Power Calculator Page");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // Background decoration is nearly hidden in dark mode
    private void applyTheme(SharedPreferences preferences, LinearLayout backgroundLayout) {
        // Reads key SYSTEMDEFAULT, which defaults to SYSTEMDEFAULT. Matching ignores case, so a
        // stored darkmode gives alpha 0.01 and LightMode gives 1.0.
        if (preferences.getString("SYSTEMDEFAULT", "SYSTEMDEFAULT").equalsIgnoreCase("DARKMODE")) {
            System.out.println("Theme : dark theme");
            backgroundLayout.setAlpha(0.01f);
        } else if (preferences.getString("SYSTEMDEFAULT", "SYSTEMDEFAULT").equalsIgnoreCase("LIGHTMODE")) {
            System.out.println("Theme : light theme");
            backgroundLayout.setAlpha(1.00f);
        } else {
            System.out.println("Theme : system default");
            // Any other stored value follows the system night mode. If that mode is neither yes
            // nor no, the alpha is left as the layout set it.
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

        // Builds a new model from the result's four values and two errors, then gives that same
        // instance to the binding and the view model so both hold matching state.
        CalcModel values = new CalcModel(value1, value2, value3, value4, error1, error2);
        binding.setModel(values);
        viewModel.updateValues(values);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // trackScreenView runs before setupViews. Calling finish() does not end onCreate, so the
        // views are still built before the activity closes.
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
       // Reset here only moves focus to defaultInput. It clears no fields and no model itself.
       binding.defaultInput.requestFocus();
    }

}
