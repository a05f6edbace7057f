/*
 * Supplies only the formula; the input checks and the output belong to TwoInputCalViewModel.
 */
package calculator;

import android.app.Application;

import callback.CalcCallback;

/**
 * Torque and power: P = T * omega = 2 * pi * N * T / 60, with the torque T in N·m (first input)
 * and the rotational speed N in rpm (second input); the results are P in watts and in mechanical
 * horsepower (1 hp = 745.7 W).
 */
public class TorquePowerCalViewModel extends TwoInputCalViewModel {

    public TorquePowerCalViewModel(Application application, CalcCallback callback) {
        super(application, callback);
    }

    @Override
    protected double[] compute(double torque, double rpm) {
        // For 10 N·m at 1500 rpm: 2·pi·1500·10/60 is about 1570.8 W, and 1570.8/745.7 is about
        // 2.107 hp.
        double watts = 2 * Math.PI * rpm * torque / 60;
        return new double[]{watts, watts / 745.7};
    }
}
