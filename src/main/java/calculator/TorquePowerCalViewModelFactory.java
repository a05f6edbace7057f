package calculator;

import android.app.Application;

import callback.CalcCallback;

/** Makes the torque and power screen's view model with the screen as its callback. */
public class TorquePowerCalViewModelFactory extends CalcViewModelFactory {
    public TorquePowerCalViewModelFactory(Application application, CalcCallback callback) {
        super(() -> new TorquePowerCalViewModel(application, callback));
    }
}
