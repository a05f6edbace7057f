/*
 * Runs a voltage-current-resistance-power calculator screen on a ResistanceModel of four value
 * strings. It implements VolCurPowCallback so the view model can switch inputs on and off and push
 * results. setupViews binds an empty model and the view model, titles the toolbar from the intent
 * and sets the background alpha. The view model toggles single inputs through the four setters.
 * showResult locks all five inputs and shows the computed values. reset clears the inputs,
 * re-enables them and binds an empty model so a new calculation can start.
 */
package com.seltavik.ld.dict.activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.seltavik.ld.dict.archit.SplashActivity;

import analytics.Analytics;

import viewmodel.VolCurPowViewModel;

import calculator.VolCurPowViewModelFactory;

import callback.VolCurPowCallback;

import helper.AppUtils;

import databinding.VolCurPowBinding;

import app.resources.StringIds;
import app.resources.ViewIds;

import model.ResistanceModel;

public class VolCurPowActivity extends ActionBarImplementation implements VolCurPowCallback {
    private VolCurPowViewModel viewModel;
    private VolCurPowBinding binding;
    private SharedPreferences preferences;
    /**
     * Holds the empty model bound at setup. showResult and reset bind new instances without
     * replacing this field.
     */
    private ResistanceModel values;

    private void setupViews() {
        // The factory passes this activity to the view model as the VolCurPowCallback target.
        viewModel = new ViewModelProvider(this, new VolCurPowViewModelFactory(getApplication(), this)).get(VolCurPowViewModel.class);
        binding = DataBindingUtil.setContentView(this, StringIds.activity_vol_cur_pow);
        values = new ResistanceModel();
        binding.setModel(values);
        binding.setViewModel(viewModel);
        // init gets the same empty model the binding shows, plus the intent's title extra, which
        // may be null.
        viewModel.init(this, values, getIntent().getStringExtra("title"));
        setActionBarTitle(getIntent().getStringExtra("title"), null, null, true);
        setupToolbar(VolCurPowActivity.this, ViewIds.toolbar);

        // Reads the shared private preference file myPref, which holds the user's theme choice.
        preferences = getSharedPreferences("myPref", MODE_PRIVATE);
        applyTheme(preferences, binding.backgroundLayout);
    }

    private void trackScreenView() {
        AppUtils.initialize();
        // Without a loaded app state, start again from the splash screen
        if (SplashActivity.status == 0) {
            AppUtils.goToSplash(VolCurPowActivity.this);
            finish();
        } else {
            try {
                // Any exception from analytics is printed and swallowed, so the screen still
                // opens.
                Analytics.getInstance(VolCurPowActivity.this).trackScreen("Voltage-Current-Resistance-Power Calculator page");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // Background decoration is nearly hidden in dark mode
    private void applyTheme(SharedPreferences preferences, LinearLayout backgroundLayout) {
        // Theme names match regardless of case. Dark gives alpha 0.01 and light gives 1.0, and any
        // other value follows the system night mode.
        if (preferences.getString("SYSTEMDEFAULT", "SYSTEMDEFAULT").equalsIgnoreCase("DARKMODE")) {
            System.out.println("Theme : dark theme");
            backgroundLayout.setAlpha(0.01f);
        } else if (preferences.getString("SYSTEMDEFAULT", "SYSTEMDEFAULT").equalsIgnoreCase("LIGHTMODE")) {
            System.out.println("Theme : light theme");
            backgroundLayout.setAlpha(1.00f);
        } else {
            System.out.println("Theme : system default");
            // If the system night mode is undefined, neither branch runs and the alpha stays as
            // the layout set it.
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
    public void showResult(ResistanceModel result) {
        // Disables all five inputs first, so a shown result cannot be edited until reset enables
        // them again.
        binding.firstInput.setEnabled(false);
        binding.fifthInput.setEnabled(false);
        binding.secondInput.setEnabled(false);
        binding.fourthInput.setEnabled(false);
        binding.thirdInput.setEnabled(false);

        String value1 = result.getFirstValue();
        String value2 = result.getSecondValue();
        String value3 = result.getThirdValue();
        String value4 = result.getFourthValue();

        System.out.println("VolCurPow values :- " + value1 + " " + value2 + " " + value3 + " " + value4);
        // This model holds four values and no error fields. The same new instance goes to the
        // binding and the view model.
        ResistanceModel values = new ResistanceModel(value1, value2, value3, value4);
        binding.setModel(values);
        viewModel.updateValues(values);
    }

    @Override
    public void setSecondInputEnabled(boolean enable) {
        // Each setter maps the flag straight onto one input's enabled state. The view model uses
        // them to lock inputs one at a time, while showResult and reset switch all of them.
        if (enable) {
            binding.secondInput.setEnabled(true);
        }
        else {
            binding.secondInput.setEnabled(false);
        }
    }

    @Override
    public void setThirdInputEnabled(boolean enable) {
        if (enable) {
            binding.thirdInput.setEnabled(true);
        } else {
            binding.thirdInput.setEnabled(false);
        }
    }

    @Override
    public void setFourthInputEnabled(boolean enable) {
        if (enable) {
            binding.fourthInput.setEnabled(true);
        } else {
            binding.fourthInput.setEnabled(false);
        }
    }

    @Override
    public void setFifthInputEnabled(boolean enable) {
        if (enable) {
            binding.fifthInput.setEnabled(true);
        }
        else {
            binding.fifthInput.setEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Clears the text of four inputs directly so they go blank at once.
        binding.fifthInput.setText("");
        binding.secondInput.setText("");
        binding.fourthInput.setText("");
        binding.thirdInput.setText("");

        // Re-enabling the inputs undoes the lock set by showResult and any single-input toggles
        // from the view model.
        binding.fifthInput.setEnabled(true);
        binding.secondInput.setEnabled(true);
        binding.fourthInput.setEnabled(true);
        binding.thirdInput.setEnabled(true);

        // Focus moves to fifthInput. firstInput is re-enabled on the next line, so all five inputs
        // accept input again.
        binding.fifthInput.requestFocus();
        binding.firstInput.setEnabled(true);

        // Four empty strings form the cleared model, which the binding and the view model share,
        // as in showResult.
        ResistanceModel values = new ResistanceModel("", "", "", "");
        binding.setModel(values);
        viewModel.updateValues(values);
    }
}
