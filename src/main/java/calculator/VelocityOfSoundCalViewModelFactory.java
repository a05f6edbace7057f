package calculator;

import android.app.Application;

import callback.GearCallback;
import viewmodel.VelocityOfSoundCalViewModel;

/** Makes the velocity of sound screen's view model with the screen as its callback. */
public class VelocityOfSoundCalViewModelFactory extends CalcViewModelFactory {
    public VelocityOfSoundCalViewModelFactory(Application application, GearCallback callback) {
        super(() -> new VelocityOfSoundCalViewModel(application, callback));
    }
}
