/*
 * Builds a view model from a supplier each time the ViewModelProvider asks, so a subclass only
 * passes a lambda that captures its application and callback.
 */
package factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.function.Supplier;

/** The common part of the view-model factories that hand a screen to its view model as the callback. */
public class CallbackViewModelFactory implements ViewModelProvider.Factory {
    private final Supplier<ViewModel> maker;

    protected CallbackViewModelFactory(Supplier<ViewModel> maker) {
        this.maker = maker;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not read, so the provider must ask for the class that the subclass's
        // supplier builds.
        return (T) maker.get();
    }
}
