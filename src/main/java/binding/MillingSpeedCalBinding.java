/*
 * Connects activity_milling_speed_cal to a CalcModel and a GearSpeedViewModel. The constructor
 * finds every view once and registers the input watchers and the button actions. After that,
 * typing flows from the fields into the model through the setters paired in watch, and each
 * binding pass copies the model's values back into all nine text views through bind. setViewModel
 * only changes the target of the buttons and asks for a new pass.
 */
package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.seltavik.ld.dict.physics.R;

import app.termdetail.GearSpeedViewModel;
import databinding.CalcBinding;
import model.CalcModel;

/**
 * Written by hand in the shape the data-binding compiler generates (no such compiler runs in
 * this build) for layout activity_milling_speed_cal: the five inputs to the model's first to
 * fifth input both ways, its four results to their text views, the calculate and reset buttons
 * to the view model.
 */
public class MillingSpeedCalBinding extends CalcBinding {
    public final LinearLayout rootLayout;
    public final EditText firstInput;
    public final EditText secondInput;
    public final EditText thirdInput;
    public final EditText fourthInput;
    public final EditText fifthInput;
    public final TextView firstResult;
    public final TextView secondResult;
    public final TextView thirdResult;
    public final TextView fourthResult;
    private GearSpeedViewModel viewModel;

    public MillingSpeedCalBinding(DataBindingComponent component, View root) {
        super(component, root);
        rootLayout = root.findViewById(R.id.rootLayout);
        firstInput = root.findViewById(R.id.firstInput);
        secondInput = root.findViewById(R.id.secondInput);
        thirdInput = root.findViewById(R.id.thirdInput);
        fourthInput = root.findViewById(R.id.fourthInput);
        fifthInput = root.findViewById(R.id.fifthInput);
        firstResult = root.findViewById(R.id.firstResult);
        secondResult = root.findViewById(R.id.secondResult);
        thirdResult = root.findViewById(R.id.thirdResult);
        fourthResult = root.findViewById(R.id.fourthResult);
        watch(firstInput, CalcModel::setFirstInput);
        watch(secondInput, CalcModel::setSecondInput);
        watch(thirdInput, CalcModel::setThirdInput);
        watch(fourthInput, CalcModel::setFourthInput);
        watch(fifthInput, CalcModel::setFifthInput);
        // The lambdas read the viewModel field when a button is pressed, not when they are built,
        // so the view model given later through setViewModel is the one that gets called.
        onButtons(() -> viewModel.calculate(), () -> viewModel.reset());
    }

    public void setViewModel(GearSpeedViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bind(CalcModel model) {
        // The inputs are written back as well as the results, so when the model's inputs are
        // cleared, the fields empty along with the results.
        setText(firstInput, model.getFirstInput());
        setText(secondInput, model.getSecondInput());
        setText(thirdInput, model.getThirdInput());
        setText(fourthInput, model.getFourthInput());
        setText(fifthInput, model.getFifthInput());
        setText(firstResult, model.getFirstResult());
        setText(secondResult, model.getSecondResult());
        setText(thirdResult, model.getThirdResult());
        setText(fourthResult, model.getFourthResult());
    }
}
