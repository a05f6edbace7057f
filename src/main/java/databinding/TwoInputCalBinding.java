/*
 * Two-input calculator binding. It finds two input fields, two output texts, the layout and the
 * toolbar, and registers the inputs with watch so typing updates the model's first and second
 * values. It sends both buttons to the TwoInputCalViewModel. On rebind, bind copies the four model
 * values back into the views and shows the two error strings at the inputs.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.seltavik.ld.dict.physics.R;

import calculator.TwoInputCalViewModel;
import model.CalcModel;

/**
 * Written by hand in the shape the data-binding compiler generates (no such compiler runs in
 * this build): the common part of the torque/power and Young's modulus bindings. firstInput and
 * defaultInput are the model's first and second value both ways, with its firstError and
 * secondError shown at them; the third and fourth value go to firstOutput and secondOutput; the
 * calculate and reset buttons to the view model.
 */
public class TwoInputCalBinding extends CalcBinding {
    public final EditText firstInput;
    public final EditText defaultInput;
    public final TextView firstOutput;
    public final TextView secondOutput;
    public final LinearLayout backgroundLayout;
    public final Toolbar toolbar;
    /**
     * Set by setViewModel and read only by the button lambdas.
     */
    private TwoInputCalViewModel viewModel;

    protected TwoInputCalBinding(DataBindingComponent component, View root) {
        super(component, root);
        firstInput = root.findViewById(R.id.firstInput);
        defaultInput = root.findViewById(R.id.defaultInput);
        firstOutput = root.findViewById(R.id.firstOutput);
        secondOutput = root.findViewById(R.id.secondOutput);
        backgroundLayout = root.findViewById(R.id.backgroundLayout);
        toolbar = root.findViewById(R.id.toolbar);
        watch(firstInput, CalcModel::setFirstValue);
        watch(defaultInput, CalcModel::setSecondValue);
        // The lambdas read viewModel at tap time, not now, so setViewModel may come after
        // construction but has to come before the buttons are used.
        onButtons(() -> viewModel.calculate(), () -> viewModel.reset());
    }

    public void setViewModel(TwoInputCalViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bind(CalcModel model) {
        setText(firstInput, model.getFirstValue());
        setText(defaultInput, model.getSecondValue());
        // The two outputs get the third and fourth values as plain text, with no error shown at
        // them.
        setText(firstOutput, model.getThirdValue());
        setText(secondOutput, model.getFourthValue());
        // Errors are set after the texts, so each field ends up showing its current error, or none
        // when the error is null or empty.
        setError(firstInput, model.getFirstError());
        setError(defaultInput, model.getSecondError());
    }
}
