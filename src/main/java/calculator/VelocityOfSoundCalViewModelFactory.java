/*
 * Builds VelocityOfSoundCalViewModel through the parent factory's supplier and hands it the
 * application and the screen as a GearCallback, so the view model keeps a reference to that
 * screen.
 */
package calculator;

import android.app.Application;

import callback.GearCallback;
import viewmodel.VelocityOfSoundCalViewModel;
import factory.CallbackViewModelFactory;

/** Makes the velocity of sound screen's view model with the screen as its callback. */
public class VelocityOfSoundCalViewModelFactory extends CallbackViewModelFactory {
    public VelocityOfSoundCalViewModelFactory(Application application, GearCallback callback) {
        super(() -> new VelocityOfSoundCalViewModel(application, callback));
    }
}
