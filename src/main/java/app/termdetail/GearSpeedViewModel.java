/*
 * Computes a gear-speed calculation. calculate checks that the five text inputs of the shared
 * CalcModel are filled and are not a lone ".", then parses them and derives four results. It
 * writes these back into the same model as strings and passes the model to callback.showResults.
 * init must run first, since it supplies the context used for analytics and toasts and the model
 * that calculate reads; setModel can swap the model later. reset clears every input and result and
 * pushes the emptied model to the callback.
 */
package app.termdetail;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import analytics.Analytics;
import callback.GearCallback;
import model.CalcModel;

public class GearSpeedViewModel extends androidx.lifecycle.AndroidViewModel {

    private String source;
    private Context context;
    private GearCallback callback;
    private CalcModel model;

    public GearSpeedViewModel(Application application,GearCallback callback) {
        super(application);
        this.callback=callback;
    }

    private void showToast(String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * secondResult is fourth × 12 ÷ (3.142857142857143 × first), thirdResult is firstResult ×
     * secondResult, and the fourth result is fifth ÷ thirdResult. For example, second 2 and third
     * 3 give firstResult 6, which is stored through a float cast as "6.0".
     */
    private void computeResults(double first, int second, double third, double fourth, double fifth) {
        // second is the second input truncated to int.
        double firstResult = second * third;
        double secondResult = (fourth * 12.0d) / (3.142857142857143d * first);
        double thirdResult = firstResult * secondResult;
        model.setFirstResult("" + ((float) firstResult));
        model.setSecondResult(""+ ((float) secondResult));
        model.setThirdResult(""+((float) thirdResult));
        model.setFourthResult(""+((float) (fifth / thirdResult)));
        callback.showResults(model);
    }

    public void init(Context context,CalcModel model,String source) {
        this.source = source;
        this.context=context;
        this.model=model;
    }

    public void setModel(CalcModel model) {
        this.model=model;
    }

    public void calculate() {
        Analytics.getInstance(context).logEvent("user_action", "calculator_button_clicked", "from " + source);
        // Each field is tested for null before equalsIgnoreCase, so a missing value shows the
        // blank-field toast instead of reaching the parse.
        if (model.getFirstInput() == null || model.getFirstInput().equalsIgnoreCase("") || model.getSecondInput() == null || model.getSecondInput().equalsIgnoreCase("") || model.getThirdInput() == null || model.getThirdInput().equalsIgnoreCase("") || model.getFourthInput() == null || model.getFourthInput().equalsIgnoreCase("") || model.getFifthInput() == null || model.getFifthInput().equalsIgnoreCase("")) {
            showToast("Fields cannot be left blank");
        } else if (model.getFirstInput().length() <= 0 || model.getSecondInput().length() <= 0 || model.getThirdInput().length() <= 0 || model.getFourthInput().length() <= 0 || model.getFifthInput().length() <= 0) {
            showToast("Fields cannot be left blank");
        } else if (model.getFirstInput().equalsIgnoreCase(".") || model.getSecondInput().equalsIgnoreCase(".") || model.getThirdInput().equalsIgnoreCase(".") || model.getFourthInput().equalsIgnoreCase(".") || model.getFifthInput().equalsIgnoreCase(".")) {
            showToast("Enter appropriate value");
        }else{
            // Going through Double before the cast lets a value such as "2.9" be accepted; it
            // arrives as 2, while the other four keep their fractions.
            computeResults(Double.parseDouble(model.getFirstInput()), (int) Double.parseDouble(model.getSecondInput()), Double.parseDouble(model.getThirdInput()), Double.parseDouble(model.getFourthInput()), Double.parseDouble(model.getFifthInput()));
        }
    }


    public void reset() {
        model.setFirstInput("");
        model.setSecondInput("");
        model.setThirdInput("");
        model.setFourthInput("");
        model.setFifthInput("");
        model.setFirstResult("");
        model.setSecondResult("");
        model.setThirdResult("");
        model.setFourthResult("");
        // showResults receives the emptied model before callback.reset runs.
        callback.showResults(model);
        callback.reset();
    }

}
