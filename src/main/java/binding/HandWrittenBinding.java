/*
 * Gives the hand-made bindings their ViewDataBinding plumbing. A setter calls invalidateAll, which
 * marks the binding dirty and asks for a rebind. The runtime later calls executeBindings, which
 * clears the flag and runs the subclass's bindViews. Two static helpers carry text in each
 * direction.
 */
package binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.function.Consumer;

/**
 * What every hand-written binding of this app shares, in the shape the data-binding compiler
 * generates (no such compiler runs in this build): no variables set by id, no observed fields,
 * and a pending flag that a setter raises and the next pass clears before bindViews runs.
 */
public abstract class HandWrittenBinding extends ViewDataBinding {
    private boolean dirty;

    protected HandWrittenBinding(DataBindingComponent component, View root) {
        // No observable fields are registered here, which is why onFieldChange has nothing to
        // report.
        super(component, root, 0);
    }

    /** Binds the current variables to the views. */
    protected abstract void bindViews();

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before bindViews runs, so a setter called during the pass raises
            // it again instead of being lost.
            dirty = false;
        }
        bindViews();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    /** Hands the view's text to the action after each change, as a two-way binding's listener does. */
    protected static void onTextChanged(TextView view, Consumer<String> action) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including text set from code, so an action that writes
                // the model gets its own values back too.
                action.accept(s.toString());
            }
        });
    }

    /** Sets the text where it differs, as the generated bindings do (a null value is empty). */
    protected static void setText(TextView view, String value) {
        String text = value != null ? value : "";
        // Equal text is not written, so the cursor stays where the user left it and no text
        // watcher fires for an unchanged value; for example, a null value against an empty field
        // changes nothing.
        if (!text.contentEquals(view.getText())) {
            view.setText(text);
        }
    }
}
