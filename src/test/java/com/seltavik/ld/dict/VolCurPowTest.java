/*
 * Robolectric tests of VolCurPowActivity as an Ohm's law calculator over four fields: volts, amps,
 * ohms and watts. open runs the splash, starts the activity with a title extra and binds the four
 * EditTexts by id. firstInput works as the Calculate button and resetButton clears the form.
 * calculate clicks that button and drains the looper, and texts joins the four fields with single
 * spaces, so an empty field shows as an extra gap. The tests cover computing the two unknowns from
 * any two knowns, locking the fields once two are filled, the toasts for bad input, and reset.
 */
package com.seltavik.ld.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.seltavik.ld.dict.activity.VolCurPowActivity;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.physics.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VolCurPowTest {
    private VolCurPowActivity activity;
    private EditText volt, amp, ohm, watt;

    @Before
    public void open() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent intent = new Intent().putExtra("title", "Ohm's Law");
        activity = Robolectric.buildActivity(VolCurPowActivity.class, intent).setup().visible().get();
        volt = activity.findViewById(R.id.secondInput);
        amp = activity.findViewById(R.id.thirdInput);
        ohm = activity.findViewById(R.id.fourthInput);
        watt = activity.findViewById(R.id.fifthInput);
    }

    private void calculate() {
        // firstInput is clicked as the calculate button; the reset test confirms its text is
        // "Calculate".
        activity.findViewById(R.id.firstInput).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String texts() {
        // For example "12 0  " reads volts 12, amps 0, and ohms and watts empty.
        return volt.getText() + " " + amp.getText() + " " + ohm.getText() + " " + watt.getText();
    }

    @Test
    public void anyTwoGiveTheOtherTwoAndLockTheInputs() {
        assertEquals("Ohm's Law", activity.getSupportActionBar().getTitle());
        volt.setText("12");
        amp.setText("2");
        calculate();
        // From V = 12 and I = 2: R = 12 / 2 = 6 and P = 12 × 2 = 24. All four fields are rewritten
        // as doubles, so "12" becomes "12.0".
        assertEquals("12.0 2.0 6.0 24.0", texts());
        // After a result every input and the button stay disabled until reset.
        for (int id : new int[]{R.id.firstInput, R.id.secondInput, R.id.thirdInput, R.id.fourthInput, R.id.fifthInput}) {
            assertFalse(activity.findViewById(id).isEnabled());
        }

        activity.findViewById(R.id.resetButton).performClick();
        ohm.setText("4");
        watt.setText("16");
        calculate();
        // From R = 4 and P = 16: I = √(16 / 4) = 2 and V = 2 × 4 = 8.
        assertEquals("8.0 2.0 4.0 16.0", texts());
    }

    @Test
    public void twoFilledLockTheOthersAndClearingOneOpensThem() {
        volt.setText("5");
        assertTrue(ohm.isEnabled());
        // Once two fields hold text, those two stay editable and the other two lock, without any
        // click.
        watt.setText("10");
        assertTrue(volt.isEnabled() && watt.isEnabled());
        assertFalse(amp.isEnabled() || ohm.isEnabled());

        // Emptying one of the pair reopens every field.
        watt.setText("");
        assertTrue(amp.isEnabled() && ohm.isEnabled() && watt.isEnabled());
    }

    @Test
    public void tooFewOrInvalidValuesToastAndComputeNothing() {
        volt.setText("12");
        calculate();
        // One value alone is refused with a toast, not computed.
        assertEquals("Enter any two values.", ShadowToast.getTextOfLatestToast());

        // A lone "." is not a number, so it is refused as invalid.
        amp.setText(".");
        calculate();
        assertEquals("Enter a valid value.", ShadowToast.getTextOfLatestToast());
        // Zero parses as a number but is still refused as invalid.
        amp.setText("0");
        calculate();
        assertEquals("Enter a valid value.", ShadowToast.getTextOfLatestToast());
        // Nothing is computed, so the fields keep what was typed and the button stays enabled.
        assertEquals("12 0  ", texts());
        assertTrue(activity.findViewById(R.id.firstInput).isEnabled());
    }

    @Test
    public void resetClearsOpensEveryInputAndFocusesTheFifth() {
        volt.setText("9");
        amp.setText("3");
        calculate();

        activity.findViewById(R.id.resetButton).performClick();
        // Drains the looper before focus is checked, so anything reset posted to the main thread
        // has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("   ", texts());
        for (int id : new int[]{R.id.firstInput, R.id.secondInput, R.id.thirdInput, R.id.fourthInput, R.id.fifthInput}) {
            assertTrue(activity.findViewById(id).isEnabled());
        }
        // watt is fifthInput, where reset puts the focus.
        assertTrue(watt.hasFocus());
        assertEquals("Calculate", ((TextView) activity.findViewById(R.id.firstInput)).getText().toString());
    }
}
