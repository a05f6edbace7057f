/*
 * Binding for the voltage, current, resistance and power screen, built on HandWrittenBinding with
 * a ResistanceModel in place of a CalcModel. Four fields write the model's four values as they
 * change and then call the view model's onValuesChanged. A rebind writes the four values back into
 * the fields. The firstInput button runs calculate and resetButton runs reset, each only once a
 * view model is set. The model and view model are set separately, in either order.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import binding.HandWrittenBinding;

import com.seltavik.ld.dict.physics.R;

import java.util.function.BiConsumer;

import model.ResistanceModel;
import viewmodel.VolCurPowViewModel;

/**
 * Written by hand in the shape the data-binding compiler generates (no such compiler runs in
 * this build) for layout activity_vol_cur_pow: the four inputs (voltage, current, resistance,
 * power) to the model's four values both ways, firstInput (calculate) and resetButton to the
 * view model.
 */
public class VolCurPowBinding extends HandWrittenBinding {
    /**
     * A Button, tapped to run calculate; the four text inputs are secondInput to fifthInput.
     */
    public final Button firstInput;
    public final EditText secondInput;
    public final EditText thirdInput;
    public final EditText fourthInput;
    public final EditText fifthInput;
    public final Button resetButton;
    public final LinearLayout backgroundLayout;
    public final Toolbar toolbar;
    private ResistanceModel model;
    private VolCurPowViewModel viewModel;

    public VolCurPowBinding(DataBindingComponent component, View root) {
        super(component, root);
        firstInput = root.findViewById(R.id.firstInput);
        secondInput = root.findViewById(R.id.secondInput);
        thirdInput = root.findViewById(R.id.thirdInput);
        fourthInput = root.findViewById(R.id.fourthInput);
        fifthInput = root.findViewById(R.id.fifthInput);
        resetButton = root.findViewById(R.id.resetButton);
        backgroundLayout = root.findViewById(R.id.backgroundLayout);
        toolbar = root.findViewById(R.id.toolbar);
        // secondInput maps to the first value, thirdInput to the second, fourthInput to the third
        // and fifthInput to the fourth; bindViews uses the same mapping.
        watch(secondInput, ResistanceModel::setFirstValue);
        watch(thirdInput, ResistanceModel::setSecondValue);
        watch(fourthInput, ResistanceModel::setThirdValue);
        watch(fifthInput, ResistanceModel::setFourthValue);
        // Unlike CalcBinding's onButtons, these listeners check viewModel for null, so a tap
        // before setViewModel does nothing.
        firstInput.setOnClickListener(v -> {
            if (viewModel != null) viewModel.calculate();
        });
        resetButton.setOnClickListener(v -> {
            if (viewModel != null) viewModel.reset();
        });
        setRootTag(root);
        // The model is still null during this rebind, so bindViews leaves the fields as the layout
        // made them.
        invalidateAll();
    }

    /**
     * Runs on every text change. It writes into the model when one is set, then calls
     * onValuesChanged when a view model is set. Each step is skipped on its own, so typing before
     * setModel still notifies the view model.
     */
    private void watch(EditText input, BiConsumer<ResistanceModel, String> setter) {
        onTextChanged(input, text -> {
            if (model != null) {
                setter.accept(model, text);
            }
            if (viewModel != null) {
                viewModel.onValuesChanged();
            }
        });
    }

    public void setModel(ResistanceModel model) {
        this.model = model;
        invalidateAll();
    }

    public void setViewModel(VolCurPowViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        // Only the four input fields are written, and nothing here shows results or errors;
        // without a model, a rebind changes nothing.
        if (model != null) {
            setText(secondInput, model.getFirstValue());
            setText(thirdInput, model.getSecondValue());
            setText(fourthInput, model.getThirdValue());
            setText(fifthInput, model.getFourthValue());
        }
    }
}
