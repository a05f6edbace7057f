package factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.termdetail.NobelListViewModel;
import callback.ListCallback;

/** Creates the NobelListViewModel with the application and the screen's callback. */
public class NobelListViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;
    private final ListCallback callback;

    public NobelListViewModelFactory(Application application, ListCallback callback) {
        this.application = application;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new NobelListViewModel(application, callback);
    }
}
