package calculator;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import analytics.Analytics;
import model.CalcModel;

/**
 * The common part of the calculator view models written here: the screen as callback, the model
 * bound to the layout (init, then updateValues when the screen binds a new one) and the source
 * (the screen's title) that a calculate press is logged with, as GearSpeedViewModel does.
 */
public abstract class CalcViewModel<C> extends AndroidViewModel {
    protected final C callback;
    protected Context context;
    protected CalcModel model;
    private String source;

    protected CalcViewModel(Application application, C callback) {
        super(application);
        this.callback = callback;
    }

    public void init(Context context, CalcModel model, String source) {
        this.context = context;
        this.model = model;
        this.source = source;
    }

    public void updateValues(CalcModel model) {
        this.model = model;
    }

    protected void logCalculate() {
        Analytics.getInstance(context).logEvent("user_action", "calculator_button_clicked", "from " + source);
    }
}
