/*
 * Calculates resistance by Ohm's law. calculate checks that the model's voltage and current are
 * present and positive, divides voltage by current and rounds to three decimals. It stores that
 * text back into the model before handing the model to the callback. init supplies the context for
 * analytics and toasts and the model, so it must run before calculate.
 */
package app.termdetail;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import app.analytics.Analytics;
import app.callback.ResistanceCallback;
import app.model.ResistanceModel;

public class ResistanceViewModel extends androidx.lifecycle.AndroidViewModel {

    private ResistanceCallback callback;
    private Context context;
    private ResistanceModel model;
    private String source;

    public ResistanceViewModel(Application application,ResistanceCallback callback) {
        super(application);
        this.callback=callback;
    }

    private void showToast(String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Both strings are parsed again here, and calculate calls this only after they pass its
     * checks. For example, voltage 10 and current 3 give 3.3333…, stored as "3.333 Ohm".
     */
    private String computeResistance() {
        return ""+roundToThree(Double.parseDouble(model.getVoltage()) / Double.parseDouble(model.getCurrent())) +" Ohm";
    }

    private double roundToThree(double value) {
        // Scales by 1000, rounds to the nearest whole number and scales back, so 3.3333 becomes
        // 3333 and then 3.333.
        return Math.round(value * 1000.0d) / 1000.0d;
    }

    public void init(Context context,ResistanceModel model,String source) {
        this.source = source;
        this.context=context;
        this.model=model;
    }
    public void setModel(ResistanceModel model) {
        this.model=model;
    }

    public void calculate() {
        Analytics.getInstance(context).logEvent("user_action", "calculator_button_clicked", "from " + source);
        if (model.getVoltage() == null || model.getCurrent() == null) {
            showToast("All the fields are mandatory.");
        } else if (model.getVoltage().length() <= 0 || model.getCurrent().length() <= 0) {
            showToast("All the fields are mandatory.");
        } else if (!model.getVoltage().equalsIgnoreCase(".") && !model.getCurrent().equalsIgnoreCase(".") && Double.parseDouble(model.getVoltage()) > 0.0d && Double.parseDouble(model.getCurrent()) > 0.0d) {
            model.setResistance(computeResistance());
            callback.showResult(model);
        } else {
            showToast("Enter a valid value.");
        }
    }


    public void reset() {
        callback.reset();
    }

}
