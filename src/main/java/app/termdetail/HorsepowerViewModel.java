/*
 * Runs a horsepower calculator with two independent sections that share one CalcModel. The first
 * section uses inputs one and two and writes firstResult; the second uses inputs three to five and
 * writes secondResult. Each calculate method validates only its own fields, computes through the
 * cube-of-speed formula and hands the updated model to callback.updateModel. reset and resetAll
 * each clear one section and tell the callback which section to reset. init must be called before
 * any calculation, because it sets the context for analytics and toasts as well as the model.
 */
package app.termdetail;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import app.analytics.Analytics;
import app.callback.CalcCallback;
import app.model.CalcModel;

public class HorsepowerViewModel extends androidx.lifecycle.AndroidViewModel {

    private String source;
    private CalcModel model;
    private Context context;
    private CalcCallback callback;

    public HorsepowerViewModel(Application application,CalcCallback callback) {
        super(application);
        this.callback=callback;
    }

    private void showToast(String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private String computeHorsepower(double power, double speed) {
        // Power scales with the cube of speed relative to 234: hp = power * (speed / 234)^3. With
        // power 100, speed 234 gives 100 and speed 117 gives 12.5. The result is formatted as a
        // float.
        return "" + ((float) (power * (Math.pow(speed, 3.0d) / Math.pow(234.0d, 3.0d))));
    }

    private String computeHorsepowerDiff(double power, double fromSpeed, double toSpeed) {
        // Returns hp at toSpeed minus hp at fromSpeed, both with the same power. For example,
        // power 100, fromSpeed 117 and toSpeed 234 give 100 − 12.5 = 87.5. Both terms are
        // re-parsed from float strings, so float precision carries into the difference.
        double first = Double.parseDouble(computeHorsepower(power, fromSpeed));
        return "" + ((float) (Double.parseDouble(computeHorsepower(power, toSpeed)) - first));
    }

    public void init(Context context,CalcModel model,String source) {
        this.source = source;
        this.context=context;
        this.model=model;
    }

    public void setModel(CalcModel model) {
        this.model=model;
    }

    /**
     * Only this method logs the analytics event; calculateHorsepowerDiff does not.
     */
    public void calculateHorsepower() {
        Analytics.getInstance(context).logEvent("user_action", "calculator_button_clicked", "from " + source);
        // Null is tested before equalsIgnoreCase for each field, so a missing input gets the
        // blank-field toast.
        if (model.getFirstInput() == null || model.getFirstInput().equalsIgnoreCase("") || model.getSecondInput() == null || model.getSecondInput().equalsIgnoreCase("")) {
            showToast("Fields cannot be left blank");
        } else if (model.getFirstInput().length() <= 0 || model.getSecondInput().length() <= 0) {
            showToast("Fields cannot be left blank");
        } else if (model.getFirstInput().equalsIgnoreCase(".") || model.getSecondInput().equalsIgnoreCase(".")) {
            showToast("Enter appropriate value");
        } else {
            // Input one is the power and input two the speed, so power 100 and speed 234 store
            // "100.0 HP" in firstResult.
            model.setFirstResult(computeHorsepower(Double.parseDouble(model.getFirstInput()), Double.parseDouble(model.getSecondInput())) + " HP");
            callback.updateModel(model);
        }
    }

    public void calculateHorsepowerDiff() {
        // Checks only inputs three to five, so the first section may be empty while this one is
        // calculated.
        if (model.getThirdInput() == null || model.getThirdInput().equalsIgnoreCase("") || model.getFourthInput() == null || model.getFourthInput().equalsIgnoreCase("") || model.getFifthInput() == null || model.getFifthInput().equalsIgnoreCase("")) {
            showToast("Fields cannot be left blank");
        } else if (model.getThirdInput().length() <= 0 || model.getFourthInput().length() <= 0 || model.getFifthInput().length() <= 0) {
            showToast("Fields cannot be left blank");
        } else if (model.getThirdInput().equalsIgnoreCase(".") || model.getFourthInput().equalsIgnoreCase(".") || model.getFifthInput().equalsIgnoreCase(".")) {
            showToast("Enter appropriate value");
        } else {
            // Input three is the power, input four the starting speed and input five the target
            // speed. With 100, 117 and 234 the stored text is "87.5 HP".
            model.setSecondResult((computeHorsepowerDiff(Double.parseDouble(model.getThirdInput()), Double.parseDouble(model.getFourthInput()), Double.parseDouble(model.getFifthInput())))+" HP");
            callback.updateModel(model);
        }
    }


    /**
     * Clears only the first section (inputs one and two, and firstResult), leaving the difference
     * section as it is.
     */
    public void reset() {
        model.setFirstResult("");
        model.setFirstInput("");
        model.setSecondInput("");
        callback.updateModel(model);
        callback.reset();
    }
    /**
     * Clears the second section only: secondResult and inputs three to five. The first section's
     * values stay.
     */
    public void resetAll() {
        model.setSecondResult("");
        model.setThirdInput("");
        model.setFourthInput("");
        model.setFifthInput("");
        callback.updateModel(model);
        callback.resetSecondSection();
    }
}
