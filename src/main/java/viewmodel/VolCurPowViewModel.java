/*
 * Keeps the inputs in the model's four values, with indices 0 to 3 for voltage, current,
 * resistance and power. onValuesChanged counts the filled fields after each edit and locks or
 * unlocks the inputs. calculate takes the first two filled fields, derives voltage and current
 * from them, writes all four values back rounded to three places and calls showResult. Any other
 * filled fields are ignored and overwritten.
 */
package viewmodel;

import android.app.Application;

import calculator.CalcViewModel;
import callback.VolCurPowCallback;
import model.ResistanceModel;

/**
 * Voltage (V), current (A), resistance (ohm) and power (W): from any two known, Ohm's law
 * (V = I x R) and P = V x I give the other two. While the user types, the inputs not filled are
 * locked once two are filled and opened again when fewer than two are.
 */
public class VolCurPowViewModel extends CalcViewModel<VolCurPowCallback, ResistanceModel> {

    public VolCurPowViewModel(Application application, VolCurPowCallback callback) {
        super(application, callback);
    }

    private String[] values() {
        return new String[]{model.getFirstValue(), model.getSecondValue(), model.getThirdValue(), model.getFourthValue()};
    }

    private static boolean filled(String value) {
        return value != null && value.length() > 0;
    }

    /** Called by the binding after each input change. */
    public void onValuesChanged() {
        String[] values = values();
        int count = 0;
        for (String value : values) {
            if (filled(value)) {
                count++;
            }
        }
        if (count >= 2) {
            // Only the inputs still empty are locked; the filled ones stay open for editing.
            if (!filled(values[0])) callback.setSecondInputEnabled(false);
            // Value index n maps to the callback's input n + 2, so voltage is the second input and
            // power the fifth.
            if (!filled(values[1])) callback.setThirdInputEnabled(false);
            if (!filled(values[2])) callback.setFourthInputEnabled(false);
            if (!filled(values[3])) callback.setFifthInputEnabled(false);
        } else {
            // With fewer than two fields filled, all four open again, so clearing a field lets
            // another one be typed.
            callback.setSecondInputEnabled(true);
            callback.setThirdInputEnabled(true);
            callback.setFourthInputEnabled(true);
            callback.setFifthInputEnabled(true);
        }
    }

    private static double roundToThree(double d) {
        // Rounds half up to three decimals: 2.34567 becomes 2346.0 / 1000 = 2.346.
        return ((double) Math.round(d * 1000.0d)) / 1000.0d;
    }

    public void calculate() {
        logCalculate();
        String[] values = values();
        int first = -1;
        int second = -1;
        // first and second take the lowest two filled indices; later filled fields are skipped.
        for (int i = 0; i < values.length; i++) {
            if (filled(values[i])) {
                if (first < 0) {
                    first = i;
                } else if (second < 0) {
                    second = i;
                }
            }
        }
        // second is set only when two fields are filled, and first is always set by then.
        if (second < 0) {
            showToast("Enter any two values.");
            return;
        }
        // The "." tests come first because Double.parseDouble throws on a lone point, and
        // short-circuit evaluation skips the parse; requiring values above zero also keeps the
        // divisions below off zero.
        if (values[first].equals(".") || values[second].equals(".")
                || Double.parseDouble(values[first]) <= 0 || Double.parseDouble(values[second]) <= 0) {
            showToast("Enter a valid value.");
            return;
        }
        double a = Double.parseDouble(values[first]);
        double b = Double.parseDouble(values[second]);
        double v;
        double i;
        // Indices: 0 voltage, 1 current, 2 resistance, 3 power; first < second.
        if (first == 0 && second == 1) {
            v = a;
            i = b;
        } else if (first == 0 && second == 2) {
            // Voltage and resistance: I = V / R.
            v = a;
            i = a / b;
        } else if (first == 0) {
            v = a;
            i = b / a;
        } else if (first == 1 && second == 2) {
            // Current and resistance: V = I × R.
            v = a * b;
            i = a;
        } else if (first == 1) {
            // Current and power: V = P / I.
            v = b / a;
            i = a;
        } else {
            // Resistance and power, the only pair left: V = sqrt(P × R) and I = sqrt(P / R), so 8
            // ohm and 2 W give 4 V and 0.5 A.
            v = Math.sqrt(a * b);
            i = Math.sqrt(b / a);
        }
        model.setFirstValue("" + roundToThree(v));
        model.setSecondValue("" + roundToThree(i));
        // Resistance and power are recomputed from the unrounded v and i, so typed values come
        // back rounded: 12 V and 24 W give 6.0 ohm and 24.0 W.
        model.setThirdValue("" + roundToThree(v / i));
        model.setFourthValue("" + roundToThree(v * i));
        // The model is changed in place before the screen is told.
        callback.showResult(model);
    }

    /** The screen clears and opens the inputs and gives the view model a new empty model. */
    public void reset() {
        callback.reset();
    }
}
