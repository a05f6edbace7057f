/*
 * Drives two two-input calculator screens through their real views under Robolectric. Each check
 * boots the splash screen, opens a calculator with a "title" extra, types into both inputs and
 * clicks calculate, then reads the two output views. The fields keep the last opened activity and
 * its two inputs, so calculate must run before outputs or any error check. The tests cover result
 * formatting, per-field validation messages, where focus goes after a refused input, and reset.
 */
package com.seltavik.ld.dict;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seltavik.ld.dict.activity.TorquePowerCalActivity;
import com.seltavik.ld.dict.activity.YoungModulusCalActivity;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.physics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The torque/power and Young's modulus calculators, on CalcCallback. */
@RunWith(RobolectricTestRunner.class)
public class CalcCalculatorsTest {
    private AppCompatActivity activity;
    private TextView first;
    private TextView second;

    /** Opens the screen, enters the two inputs and presses calculate. */
    private void calculate(Class<? extends AppCompatActivity> screen, String firstValue, String secondValue) {
        // The splash is set up first because StartUpTest shows that a screen opened before
        // start-up finishes and redirects to the splash.
        Robolectric.buildActivity(SplashActivity.class).setup();
        activity = Robolectric.buildActivity(screen, new Intent().putExtra("title", "Calculator")).setup().visible().get();
        first = activity.findViewById(R.id.firstInput);
        second = activity.findViewById(R.id.defaultInput);
        first.setText(firstValue);
        second.setText(secondValue);
        // Focus is moved to the second input first, so a later check that the first input is
        // focused proves that calculate moved it there.
        assertTrue(second.requestFocus());
        click(R.id.calculateButton);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Draining the main looper runs any work the click posted before the assertions read the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String[] outputs() {
        return new String[]{((TextView) activity.findViewById(R.id.firstOutput)).getText().toString(),
                ((TextView) activity.findViewById(R.id.secondOutput)).getText().toString()};
    }

    @Test
    public void torqueAndSpeedGivePowerInWattsAndHorsepower() {
        calculate(TorquePowerCalActivity.class, "10", "1000");
        assertEquals("Calculator", activity.getSupportActionBar().getTitle());
        // 1047.1975 equals 2π × 1000 / 60 × 10. Results are printed as float strings, which is why
        // eight significant digits appear.
        assertArrayEquals(new String[]{"1047.1975", "1.4043148"}, outputs());
        assertNull(first.getError());
        assertNull(second.getError());
    }

    @Test
    public void stressAndStrainGiveModulusInMegaAndGigapascals() {
        calculate(YoungModulusCalActivity.class, "200", "0.001");
        // 200 / 0.001 gives 200000.0 in the first output, and dividing by 1000 gives 200.0 in the
        // second.
        assertArrayEquals(new String[]{"200000.0", "200.0"}, outputs());
    }

    @Test
    public void refusedInputShowsItsErrorAndFocusesFirstInput() {
        // A blank second input puts an error on that field only, moves focus back to the first
        // input and leaves both outputs empty.
        calculate(TorquePowerCalActivity.class, "10", "");
        assertNull(first.getError());
        assertEquals("Field cannot be left blank", second.getError().toString());
        assertTrue(first.isFocused());
        assertArrayEquals(new String[]{"", ""}, outputs());

        // A lone dot cannot be parsed, and a zero strain is refused. Both fields get their own
        // error in the same pass.
        calculate(YoungModulusCalActivity.class, ".", "0");
        assertEquals("Enter appropriate value", first.getError().toString());
        assertEquals("Enter a value above zero", second.getError().toString());
        assertTrue(first.isFocused());
    }

    @Test
    public void resetClearsInputsOutputsAndErrors() {
        // Both screens share the reset behaviour, so the same steps run against each.
        for (Class<? extends AppCompatActivity> screen : java.util.List.of(TorquePowerCalActivity.class, YoungModulusCalActivity.class)) {
            calculate(screen, "10", "1000");
            click(R.id.resetButton);
            assertArrayEquals(new String[]{"", "", "", ""}, new String[]{first.getText().toString(), second.getText().toString(), outputs()[0], outputs()[1]});

            // Blanking the first input and calculating raises an error, so the reset that follows
            // has to clear it.
            first.setText("");
            click(R.id.calculateButton);
            click(R.id.resetButton);
            assertNull(first.getError());
            assertNull(second.getError());
        }
    }
}
