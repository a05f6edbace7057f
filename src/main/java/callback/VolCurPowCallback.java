/*
 * A screen implements this so VolCurPowViewModel can drive it without holding views; each enable
 * setter gets true to open that input and false to lock it.
 */
package callback;

import model.ResistanceModel;

/** What VolCurPowViewModel asks of its screen: show a result, lock or open the inputs, reset. */
public interface VolCurPowCallback {
    void showResult(ResistanceModel model);

    void setSecondInputEnabled(boolean enable);

    void setThirdInputEnabled(boolean enable);

    void setFourthInputEnabled(boolean enable);

    void setFifthInputEnabled(boolean enable);

    void reset();
}
