/*
 * Gives the provider a supplier that builds a new GearSpeedViewModel from the captured application
 * and callback on every create call.
 */
package factory;

import android.app.Application;

import app.termdetail.GearSpeedViewModel;
import callback.GearCallback;

/** Makes the milling speed screen's GearSpeedViewModel with the screen as its callback. */
public class GearSpeedViewModelFactory extends CallbackViewModelFactory {
    public GearSpeedViewModelFactory(Application application, GearCallback callback) {
        super(() -> new GearSpeedViewModel(application, callback));
    }
}
