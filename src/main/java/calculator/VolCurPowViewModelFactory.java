/*
 * The lambda waits to build VolCurPowViewModel until the factory is asked, and passes the screen
 * in as the callback it reports to.
 */
package calculator;

import android.app.Application;

import callback.VolCurPowCallback;
import factory.CallbackViewModelFactory;
import viewmodel.VolCurPowViewModel;

/** Makes VolCurPowViewModel with its screen as the callback. */
public class VolCurPowViewModelFactory extends CallbackViewModelFactory {
    public VolCurPowViewModelFactory(Application application, VolCurPowCallback callback) {
        super(() -> new VolCurPowViewModel(application, callback));
    }
}
