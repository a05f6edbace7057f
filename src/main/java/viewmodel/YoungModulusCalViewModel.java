/*
 * Supplies the formula step of a two-input calculator: TwoInputCalViewModel passes the two inputs
 * to compute, which returns the modulus in MPa first and then in GPa.
 */
package viewmodel;

import android.app.Application;

import calculator.TwoInputCalViewModel;
import callback.CalcCallback;

/**
 * Young's modulus: E = stress / strain, with the stress sigma = F / A in MPa (first input) and
 * the strain epsilon = dL / L, a pure number (second input); the results are E in MPa and in GPa.
 */
public class YoungModulusCalViewModel extends TwoInputCalViewModel {

    public YoungModulusCalViewModel(Application application, CalcCallback callback) {
        super(application, callback);
    }

    @Override
    protected double[] compute(double stress, double strain) {
        double modulus = stress / strain;
        // For 200 MPa and a strain of 0.001, this gives 200 / 0.001 = 200000 MPa, and dividing by
        // 1000 gives 200 GPa.
        return new double[]{modulus, modulus / 1000};
    }
}
