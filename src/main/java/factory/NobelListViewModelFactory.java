/*
 * Gives the provider a supplier that builds a new NobelListViewModel from the captured application
 * and callback on every create call.
 */
package factory;

import android.app.Application;

import app.termdetail.NobelListViewModel;
import callback.ListCallback;

/** Creates the NobelListViewModel with the application and the screen's callback. */
public class NobelListViewModelFactory extends CallbackViewModelFactory {
    public NobelListViewModelFactory(Application application, ListCallback callback) {
        super(() -> new NobelListViewModel(application, callback));
    }
}
