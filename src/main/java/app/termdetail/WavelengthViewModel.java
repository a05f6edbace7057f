/*
 * Runs a two-section calculator that shares one CalcModel. calculateFrequency reads the first
 * input and writes firstResult in Hertz; calculateWavelength reads the second input and writes
 * secondResult in meters. Both directions use the same division of 299792458 by the input. Results
 * go to callback.updateModel, and each reset clears its own section. init must run first to supply
 * the context and the model.
 */
package app.termdetail;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import app.analytics.Analytics;
import app.callback.CalcCallback;
import app.model.CalcModel;

public class WavelengthViewModel extends androidx.lifecycle.AndroidViewModel {

    private CalcModel model;
    private String source;
    private Context context;
    private CalcCallback callback;

    public WavelengthViewModel(Application application,CalcCallback callback) {
        super(application);
        this.callback=callback;
    }

    private void showToast(String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The result is plain double text, so large values come out in exponent form: an input of 2
     * gives "1.49896229E8". The value is also printed to standard output.
     */
    private String computeFrequency(double value) {
        double result = 299792458.0d / value;
        System.out.println(result);
        return "" + result;
    }

    /**
     * Accepts anything parseDouble accepts, including exponent forms such as "1e3".
     */
    private boolean isNumber(String input) {
        try {
            Double.parseDouble(input);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void init(Context context,CalcModel model,String source) {
        this.source = source;
        this.context=context;
        this.model=model;
    }

    public void setModel(CalcModel model) {
        this.model=model;
    }

    public void calculateFrequency() {
        Analytics.getInstance(context).logEvent("user_action", "calculator_button_clicked", "from " + source);
        // Blank input is checked first, then non-numeric text, then sign. Zero and negatives get
        // the zero message.
        if (model.getFirstInput() == null || model.getFirstInput().equalsIgnoreCase("")) {
            showToast("Field cannot be left blank.");
        } else if (model.getFirstInput().length() > 0) {
            // Text such as a lone "." or "-" must be caught here, because parseDouble throws on it.
            if (isNumber(model.getFirstInput())) {
                if (Double.parseDouble(model.getFirstInput()) > 0) {
                    model.setFirstResult(computeFrequency(Double.parseDouble(model.getFirstInput())) + " Hertz");
                    callback.updateModel(model);
                } else {
                    showToast("Field cannot have zero(0) value.");
                }
            } else {
                showToast("Enter a valid value.");
            }
        } else {
            showToast("Field cannot be left blank.");
        }
    }

    /**
     * Unlike calculateFrequency, this logs no analytics event and shows the general invalid-value
     * message for zero or negative input. For example, 299792458 stores "1.0 meters".
     */
    public void calculateWavelength() {
        if (model.getSecondInput() == null || model.getSecondInput().equalsIgnoreCase("")) {
            showToast("Field cannot be left blank.");
        } else if (model.getSecondInput().length() > 0) {
            if (isNumber(model.getSecondInput())) {
                if (Double.parseDouble(model.getSecondInput()) > 0) {
                    model.setSecondResult(computeFrequency(Double.parseDouble(model.getSecondInput())) + " meters");
                    callback.updateModel(model);
                } else {
                    showToast("Enter a valid value.");
                }
            } else {
                showToast("Enter a valid value.");
            }
        } else {
            showToast("Field cannot be left blank.");
        }
    }

    public void resetFrequency() {
        model.setFirstResult("");
        model.setFirstInput("");
        callback.updateModel(model);
        // The model is pushed with the first section cleared before callback.reset runs.
        callback.reset();
    }

    public void resetWavelength() {
        // Only the second section's input and result are cleared; the first section's values stay.
        model.setSecondResult("");
        model.setSecondInput("");
        callback.updateModel(model);
        callback.resetSecondSection();
    }
}
