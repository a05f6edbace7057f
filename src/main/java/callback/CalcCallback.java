package callback;

import model.CalcModel;

/** What a CalcCallback calculator's view model calls on its screen. */
public interface CalcCallback {
    /** Moves the focus to the first input, after an input was refused. */
    void focusFirstInput();

    /** Shows the model's values and errors. */
    void showResult(CalcModel model);

    /** Called after the view model has reset. */
    void reset();
}
