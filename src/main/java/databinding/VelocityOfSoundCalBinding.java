/*
 * Three-input calculator binding. The three fields write the model's first to third values as they
 * change. A rebind writes those values back and puts the model's first and second error strings
 * into the two output texts, not at the inputs. The buttons go to VelocityOfSoundCalViewModel
 * through CalcBinding.onButtons.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.seltavik.ld.dict.physics.R;

import model.CalcModel;
import viewmodel.VelocityOfSoundCalViewModel;

/**
 * Written by hand in the shape the data-binding compiler generates (no such compiler runs in
 * this build) for layout activity_velocity_of_sound_cal: the three inputs to the model's first to
 * third value both ways, the two results (the model's firstError and secondError, see
 * VelocityOfSoundCalViewModel) to the output views, the calculate and reset buttons to the view
 * model.
 */
public class VelocityOfSoundCalBinding extends CalcBinding {
    public final EditText firstInput;
    public final EditText secondInput;
    public final EditText thirdInput;
    public final TextView firstOutput;
    public final TextView secondOutput;
    public final LinearLayout backgroundLayout;
    public final Toolbar toolbar;
    /**
     * Read by the button lambdas at tap time, so setViewModel has to come before the buttons are
     * used.
     */
    private VelocityOfSoundCalViewModel viewModel;

    public VelocityOfSoundCalBinding(DataBindingComponent component, View root) {
        super(component, root);
        firstInput = root.findViewById(R.id.firstInput);
        secondInput = root.findViewById(R.id.secondInput);
        thirdInput = root.findViewById(R.id.thirdInput);
        firstOutput = root.findViewById(R.id.firstOutput);
        secondOutput = root.findViewById(R.id.secondOutput);
        backgroundLayout = root.findViewById(R.id.backgroundLayout);
        toolbar = root.findViewById(R.id.toolbar);
        // Registered once here. Each watcher looks the model up at change time, so these may be
        // registered before or after setModel.
        watch(firstInput, CalcModel::setFirstValue);
        watch(secondInput, CalcModel::setSecondValue);
        watch(thirdInput, CalcModel::setThirdValue);
        onButtons(() -> viewModel.calculate(), () -> viewModel.reset());
    }

    public void setViewModel(VelocityOfSoundCalViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bind(CalcModel model) {
        setText(firstInput, model.getFirstValue());
        setText(secondInput, model.getSecondValue());
        setText(thirdInput, model.getThirdValue());
        // setText, not setError: these are result views, so the strings appear as text with no
        // error marker.
        setText(firstOutput, model.getFirstError());
        setText(secondOutput, model.getSecondError());
    }
}
