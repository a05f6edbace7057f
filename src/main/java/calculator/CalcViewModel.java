/*
 * Base class for calculator view models, typed by their callback interface C and their model type
 * M. The screen must call init before anything that logs or shows a toast, since both use the
 * context and source stored there. updateValues later replaces only the model and keeps the
 * context and source.
 */
package calculator;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;

import analytics.Analytics;

/**
 * The common part of the calculator view models written here: the screen as callback, the model
 * bound to the layout (init, then updateValues when the screen binds a new one) and the source
 * (the screen's title) that a calculate press is logged with, as GearSpeedViewModel does.
 */
public abstract class CalcViewModel<C, M> extends AndroidViewModel {
    protected final C callback;
    protected Context context;
    protected M model;
    private String source;

    protected CalcViewModel(Application application, C callback) {
        super(application);
        this.callback = callback;
    }

    public void init(Context context, M model, String source) {
        this.context = context;
        this.model = model;
        this.source = source;
    }

    public void updateValues(M model) {
        this.model = model;
    }

    protected void logCalculate() {
        // The label is "from " plus the source, so a screen that passed "Torque" logs "from
        // Torque".
        Analytics.getInstance(context).logEvent("user_action", "calculator_button_clicked", "from " + source);
    }

    /** A long toast in the middle of the screen, as GearSpeedViewModel gives. */
    protected void showToast(String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
