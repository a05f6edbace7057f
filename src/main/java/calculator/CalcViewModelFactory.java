package calculator;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.function.Supplier;

/** The common part of the calculator factories: makes the view model that its maker makes. */
public class CalcViewModelFactory implements ViewModelProvider.Factory {
    private final Supplier<ViewModel> maker;

    protected CalcViewModelFactory(Supplier<ViewModel> maker) {
        this.maker = maker;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) maker.get();
    }
}
