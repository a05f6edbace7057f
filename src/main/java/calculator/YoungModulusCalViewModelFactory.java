/*
 * The lambda waits to build YoungModulusCalViewModel until the factory is asked; the view model
 * gets the application and the screen as its CalcCallback, so it keeps a reference to that screen.
 */
package calculator;

import android.app.Application;

import callback.CalcCallback;
import viewmodel.YoungModulusCalViewModel;
import factory.CallbackViewModelFactory;

/** Makes the Young's modulus screen's view model with the screen as its callback. */
public class YoungModulusCalViewModelFactory extends CallbackViewModelFactory {
    public YoungModulusCalViewModelFactory(Application application, CalcCallback callback) {
        super(() -> new YoungModulusCalViewModel(application, callback));
    }
}
