/*
 * Base binding for calculator screens on top of HandWrittenBinding. It finds the calculate and
 * reset buttons and holds the CalcModel. Its bindViews hook passes that model to the subclass's
 * bind once one is set. Subclasses find their own views, register each input with watch so typing
 * writes into the model, and pass the view model's actions to onButtons.
 */
package databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import binding.HandWrittenBinding;

import com.seltavik.ld.dict.physics.R;

import java.util.function.BiConsumer;

import model.CalcModel;

/**
 * Written by hand in the shape the data-binding compiler generates (no such compiler runs in
 * this build): the common part of the calculator bindings. setModel stores the model and
 * rebinds; the calculate and reset buttons call the view model; an input is bound both ways (watch writes its text into the model, bind writes the
 * model back), results and errors go to their views.
 */
public abstract class CalcBinding extends HandWrittenBinding {
    public final Button calculateButton;
    public final Button resetButton;
    /**
     * Null until setModel; watch and bindViews both skip their work while it is null.
     */
    private CalcModel model;

    protected CalcBinding(DataBindingComponent component, View root) {
        super(component, root);
        calculateButton = root.findViewById(R.id.calculateButton);
        resetButton = root.findViewById(R.id.resetButton);
        setRootTag(root);
        // This runs before any subclass constructor assigns its view fields. The model is still
        // null then, so bindViews does nothing and bind never meets unassigned views.
        invalidateAll();
    }

    /** Writes the model's values into the views. */
    protected abstract void bind(CalcModel model);

    public void setModel(CalcModel model) {
        this.model = model;
        // Requests a rebind so the views show the newly set model.
        invalidateAll();
    }

    /** The calculate and reset buttons run these (the view model's calculate and reset). */
    protected void onButtons(Runnable calculate, Runnable reset) {
        calculateButton.setOnClickListener(v -> calculate.run());
        resetButton.setOnClickListener(v -> reset.run());
    }

    /** The input's text goes into the model through the setter as it changes. */
    protected void watch(EditText input, BiConsumer<CalcModel, String> setter) {
        onTextChanged(input, text -> {
            // The model is looked up when the text changes, so text goes to whichever model is
            // current. Text typed before setModel is dropped, not kept for later.
            if (model != null) {
                setter.accept(model, text);
            }
        });
    }

    /** Shows the error at the input; a null or empty one clears it. */
    protected static void setError(TextView view, String error) {
        view.setError(TextUtils.isEmpty(error) ? null : error);
    }

    @Override
    protected void bindViews() {
        if (model != null) {
            bind(model);
        }
    }
}
