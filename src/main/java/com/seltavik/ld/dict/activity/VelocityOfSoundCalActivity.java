/*
 * Runs the velocity-of-sound calculator screen and implements GearCallback so its view model can
 * push three values and two errors back. onCreate checks the app state and logs a screen view.
 * setupViews then builds the view model, binds an empty CalcModel, titles the toolbar from the
 * intent and sets the background alpha. showResults builds a new model and gives it to the binding
 * and the view model together. reset blanks every input and output, then pushes an all-empty model
 * the same way.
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

import viewmodel.VelocityOfSoundCalViewModel;

import calculator.VelocityOfSoundCalViewModelFactory;

import callback.GearCallback;

import helper.AppUtils;

import databinding.VelocityOfSoundCalBinding;

import app.resources.StringIds;
import app.resources.ViewIds;

import model.CalcModel;

public class VelocityOfSoundCalActivity extends ActionBarImplementation implements GearCallback {
    private VelocityOfSoundCalViewModel viewModel;
    private VelocityOfSoundCalBinding binding;
    private SharedPreferences preferences;
    /**
     * Holds the empty model bound at setup. showResults and reset bind new instances without
     * updating this field.
     */
    private CalcModel values;

    private void setupViews() {
        // The factory hands this activity to the view model as the target for showResults and reset
        // calls.
        viewModel = new ViewModelProvider(this, new VelocityOfSoundCalViewModelFactory(getApplication(), this)).get(VelocityOfSoundCalViewModel.class);
        binding = DataBindingUtil.setContentView(this, StringIds.activity_velocity_of_sound_cal);
        // Scrolling movement keeps long results readable inside the fixed-size output views.
        binding.firstOutput.setMovementMethod(new ScrollingMovementMethod());
        binding.secondOutput.setMovementMethod(new ScrollingMovementMethod());
        values = new CalcModel();
        binding.setModel(values);
        binding.setViewModel(viewModel);
        // The view model gets the same empty model the binding shows, plus the intent title, which
        // may be null.
        viewModel.init(this, values, getIntent().getStringExtra("title"));
        setupToolbar(VelocityOfSoundCalActivity.this, ViewIds.toolbar);
        setActionBarTitle(getIntent().getStringExtra("title"), null, null, true);
        isHomeScreen = false;
        // Uses the shared private preference file myPref, which holds the user's theme choice.
        preferences = getSharedPreferences("myPref", MODE_PRIVATE);
        applyTheme(preferences, binding.backgroundLayout);
    }

    private void trackScreenView() {
        AppUtils.initialize();
        // Without a loaded app state, start again from the splash screen
        if (SplashActivity.status == 0) {
            AppUtils.goToSplash(VelocityOfSoundCalActivity.this);
            finish();
        } else {
            try {
                // Any exception from analytics is printed and swallowed, so the screen still
                // loads.
                Analytics.getInstance(VelocityOfSoundCalActivity.this).trackScreen("Velocity of Sound Calculator Page");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // Background decoration is nearly hidden in dark mode
    private void applyTheme(SharedPreferences preferences, LinearLayout backgroundLayout) {
        // Stored theme names match regardless of case. Dark gives alpha 0.01, light gives 1.0, and
        // anything else defers to the system setting.
        if (preferences.getString("SYSTEMDEFAULT", "SYSTEMDEFAULT").equalsIgnoreCase("DARKMODE")) {
            System.out.println("Theme : dark theme");
            backgroundLayout.setAlpha(0.01f);
        } else if (preferences.getString("SYSTEMDEFAULT", "SYSTEMDEFAULT").equalsIgnoreCase("LIGHTMODE")) {
            System.out.println("Theme : light theme");
            backgroundLayout.setAlpha(1.00f);
        } else {
            System.out.println("Theme : system default");
            // If the system night mode is undefined, neither branch runs and the layout's own
            // alpha stays.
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
    public void showResults(CalcModel result) {
        String value1 = result.getFirstValue();
        String value2 = result.getSecondValue();
        String value3 = result.getThirdValue();
        String error1 = result.getFirstError();
        String error2 = result.getSecondError();


        System.out.println("Velocity Of Sound value : - " + value1 + " " + value2 + " " + value3 + " " + error1 + " " + error2);
        // Uses the five-argument constructor: three values and two errors, with no fourth value as
        // the CalcCallback screens have.
        CalcModel values = new CalcModel(value1, value2, value3, error1, error2);
        binding.setModel(values);
        viewModel.updateValues(values);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() inside trackScreenView does not return from onCreate, so setupViews still runs
        // before the activity closes.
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
        // Clears the views' text directly so the fields go blank at once, whatever the layout
        // binds from the model.
        binding.firstInput.setText("");
        binding.secondInput.setText("");
        binding.thirdInput.setText("");
        binding.firstOutput.setText("");
        binding.secondOutput.setText("");

        // Focus returns to the first input so a new entry can start there.
        binding.firstInput.requestFocus();

        // Five empty strings match the showResults constructor shape, and the view model receives
        // the same cleared instance as the binding.
        CalcModel values = new CalcModel("", "", "", "","");
        binding.setModel(values);
        viewModel.updateValues(values);
    }
}
