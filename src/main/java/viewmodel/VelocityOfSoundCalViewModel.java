/*
 * Checks the three inputs, computes the speed of sound, writes it into the model and hands the
 * model back through the callback; a failed check shows a toast and leaves the model unchanged.
 */
package viewmodel;

import android.app.Application;

import calculator.CalcViewModel;
import callback.GearCallback;
import model.CalcModel;

/**
 * Velocity of sound in an ideal gas: v = sqrt(gamma * R * T / M), with the temperature T in K
 * (first input), the adiabatic index gamma, a pure number (second input), the molar mass M in
 * g/mol (third input, divided by 1000 for kg/mol) and R = 8.314462618 J/(mol·K); the results are
 * v in m/s and in km/h. The screen's showResults copies only the three values and the two errors,
 * so the inputs are the model's first to third values and the two results ride in its firstError
 * and secondError fields (this screen gives no error text: a bad input gets a toast).
 */
public class VelocityOfSoundCalViewModel extends CalcViewModel<GearCallback, CalcModel> {
    private static final double GAS_CONSTANT = 8.314462618;

    public VelocityOfSoundCalViewModel(Application application, GearCallback callback) {
        super(application, callback);
    }

    public void calculate() {
        logCalculate();
        String[] inputs = {model.getFirstValue(), model.getSecondValue(), model.getThirdValue()};
        for (String input : inputs) {
            // Every field is checked for blank before any is checked for a lone point, so a blank
            // field always gets the blank message first.
            if (input == null || input.isEmpty()) {
                showToast("Fields cannot be left blank");
                return;
            }
        }
        for (String input : inputs) {
            if (input.equals(".")) {
                showToast("Enter appropriate value");
                return;
            }
        }
        double temperature = Double.parseDouble(inputs[0]);
        double gamma = Double.parseDouble(inputs[1]);
        // Dividing by 1000 turns g/mol into kg/mol; a zero molar mass makes the speed Infinity,
        // and a negative product under the root makes it NaN, and both are shown as text.
        double molarMass = Double.parseDouble(inputs[2]) / 1000;
        // Air at 300 K with gamma 1.4 and 28.97 g/mol gives 1.4 × 8.314462618 × 300 / 0.02897 ≈
        // 120,541, whose root is about 347.2 m/s.
        double speed = Math.sqrt(gamma * GAS_CONSTANT * temperature / molarMass);
        // Cast to float before concatenation, so the text carries float precision, about seven
        // significant digits.
        model.setFirstError("" + ((float) speed));
        // 3.6 converts m/s to km/h, so 347.19 m/s becomes about 1249.9 km/h.
        model.setSecondError("" + ((float) (speed * 3.6)));
        callback.showResults(model);
    }

    public void reset() {
        // The reset is left entirely to the screen; the view model itself clears nothing.
        callback.reset();
    }
}
