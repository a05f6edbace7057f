package callback;

import model.CalcModel;

/** What a GearCallback calculator's view model calls on its screen. */
public interface GearCallback {
    /** Shows the model's values after a calculation or a reset. */
    void showResults(CalcModel model);

    /** Called after the view model has reset. */
    void reset();
}
