/*
 * calculate checks both inputs and writes each error, or null, into the model. It then either
 * computes the two results or blanks them, and it always ends with callback.showResult; after an
 * error it also moves the focus to the first input. reset clears everything before the screen is
 * told. init must run first, since both methods use the model it sets.
 */
package calculator;

import android.app.Application;

import callback.CalcCallback;
import model.CalcModel;

/**
 * The common part of the two-input calculators on CalcCallback (torque/power, Young's modulus).
 * The inputs are the model's first and second values, the results its third and fourth; an input
 * that is blank, a lone "." or not above zero gets its message in firstError or secondError.
 */
public abstract class TwoInputCalViewModel extends CalcViewModel<CalcCallback, CalcModel> {

    protected TwoInputCalViewModel(Application application, CalcCallback callback) {
        super(application, callback);
    }

    /** The two results of the screen's formula, from its two inputs. */
    protected abstract double[] compute(double first, double second);

    public void calculate() {
        logCalculate();
        String firstError = check(model.getFirstValue());
        String secondError = check(model.getSecondValue());
        model.setFirstError(firstError);
        model.setSecondError(secondError);
        if (firstError == null && secondError == null) {
            // Parsing here never meets a blank or a lone dot, because check has already refused
            // both.
            double[] results = compute(Double.parseDouble(model.getFirstValue()), Double.parseDouble(model.getSecondValue()));
            // The float cast cuts the text to float precision, about seven significant digits,
            // instead of the double's full length.
            model.setThirdValue("" + ((float) results[0]));
            model.setFourthValue("" + ((float) results[1]));
            callback.showResult(model);
        } else {
            // Old results are blanked so they never appear beside a new error.
            model.setThirdValue("");
            model.setFourthValue("");
            callback.showResult(model);
            callback.focusFirstInput();
        }
    }

    public void reset() {
        model.setFirstValue("");
        model.setSecondValue("");
        model.setThirdValue("");
        model.setFourthValue("");
        model.setFirstError(null);
        model.setSecondError(null);
        callback.showResult(model);
        callback.reset();
    }

    /** The message for an input that cannot be used, or null. */
    private static String check(String input) {
        if (input == null || input.isEmpty()) {
            return "Field cannot be left blank";
        }
        if (input.equals(".")) {
            return "Enter appropriate value";
        }
        // Zero and negative numbers are refused: "0" and "-3" both get the above-zero message.
        return Double.parseDouble(input) > 0 ? null : "Enter a value above zero";
    }
}
