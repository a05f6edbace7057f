package calculator;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import callback.VolCurPowCallback;
import viewmodel.VolCurPowViewModel;

/** Makes VolCurPowViewModel with its screen as the callback. */
public class VolCurPowViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;
    private final VolCurPowCallback callback;

    public VolCurPowViewModelFactory(Application application, VolCurPowCallback callback) {
        this.application = application;
        this.callback = callback;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new VolCurPowViewModel(application, callback);
    }
}
