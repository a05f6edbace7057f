/*
 * The lambda waits to build the view model until the factory is asked, and it passes the screen in
 * as the callback, so the view model keeps a reference to that screen.
 */
package calculator;

import android.app.Application;

import callback.CalcCallback;
import factory.CallbackViewModelFactory;

/** Makes the torque and power screen's view model with the screen as its callback. */
public class TorquePowerCalViewModelFactory extends CallbackViewModelFactory {
    public TorquePowerCalViewModelFactory(Application application, CalcCallback callback) {
        super(() -> new TorquePowerCalViewModel(application, callback));
    }
}
