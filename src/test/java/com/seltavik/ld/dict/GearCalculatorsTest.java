/*
 * Tests two multi-input calculators: milling speed, with five inputs and four results, and
 * velocity of sound, with three inputs and two outputs. open boots the splash and then the screen
 * with a "title" extra. enter fills inputs in the order of INPUTS, click performs a click and
 * drains the main looper, and texts reads the views by id. Unlike the two-input screens, these
 * report a refused input with a toast instead of a field error. Reset must empty every field and
 * put focus on the first input.
 */
package com.seltavik.ld.dict;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seltavik.ld.dict.activity.MillingSpeedCalActivity;
import com.seltavik.ld.dict.activity.VelocityOfSoundCalActivity;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.physics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The milling speed and velocity of sound calculators, on GearCallback. */
@RunWith(RobolectricTestRunner.class)
public class GearCalculatorsTest {
    /**
     * enter writes values[i] into INPUTS[i], so the order here fixes which field each value lands
     * in. Passing more than five values throws an index error.
     */
    private static final int[] INPUTS = {R.id.firstInput, R.id.secondInput, R.id.thirdInput, R.id.fourthInput, R.id.fifthInput};
    private static final int[] MILLING_RESULTS = {R.id.firstResult, R.id.secondResult, R.id.thirdResult, R.id.fourthResult};
    /**
     * This array mixes the three inputs and the two outputs, so a single read covers everything
     * reset must clear.
     */
    private static final int[] SOUND_VIEWS = {R.id.firstInput, R.id.secondInput, R.id.thirdInput, R.id.firstOutput, R.id.secondOutput};
    private AppCompatActivity activity;

    private void open(Class<? extends AppCompatActivity> screen) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        activity = Robolectric.buildActivity(screen, new Intent().putExtra("title", "Calculator")).setup().visible().get();
    }

    private void enter(String... values) {
        for (int i = 0; i < values.length; i++) {
            ((TextView) activity.findViewById(INPUTS[i])).setText(values[i]);
        }
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String[] texts(int... ids) {
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = ((TextView) activity.findViewById(ids[i])).getText().toString();
        }
        return texts;
    }

    @Test
    public void millingFiveInputsGiveFourResults() {
        open(MillingSpeedCalActivity.class);
        assertEquals("Calculator", activity.getSupportActionBar().getTitle());
        enter("7", "2", "3", "11", "12");
        click(R.id.calculateButton);
        // Results are printed as float strings. 0.33333334 is how a float one third prints.
        assertArrayEquals(new String[]{"6.0", "6.0", "36.0", "0.33333334"}, texts(MILLING_RESULTS));
    }

    @Test
    public void millingBlankOrLoneDotToastsAndComputesNothing() {
        open(MillingSpeedCalActivity.class);
        // A blank third input refuses the whole calculation with a toast.
        enter("7", "2", "", "11", "12");
        click(R.id.calculateButton);
        assertEquals("Fields cannot be left blank", ShadowToast.getTextOfLatestToast());
        // enter rewrites all five fields, so only the third differs from the blank case. A lone
        // dot gives a different message.
        enter("7", "2", ".", "11", "12");
        click(R.id.calculateButton);
        assertEquals("Enter appropriate value", ShadowToast.getTextOfLatestToast());
        // After both refused attempts, no result has been written.
        assertArrayEquals(new String[]{"", "", "", ""}, texts(MILLING_RESULTS));
    }

    @Test
    public void millingResetClearsEveryFieldAndFocusesFirstInput() {
        open(MillingSpeedCalActivity.class);
        enter("7", "2", "3", "11", "12");
        click(R.id.calculateButton);
        // Focus is moved to the last input first, so focus landing on the first input after reset
        // is observable.
        assertTrue(activity.findViewById(R.id.fifthInput).requestFocus());
        click(R.id.resetButton);
        assertArrayEquals(new String[]{"", "", "", "", ""}, texts(INPUTS));
        assertArrayEquals(new String[]{"", "", "", ""}, texts(MILLING_RESULTS));
        assertTrue(activity.findViewById(R.id.firstInput).isFocused());
    }

    @Test
    public void soundThreeInputsGiveBothResults() {
        open(VelocityOfSoundCalActivity.class);
        enter("293.15", "1.4", "28.97");
        click(R.id.calculateButton);
        // The second output is the first times 3.6: 343.20358 × 3.6 = 1235.5329, which prints as
        // 1235.5328 after float rounding.
        assertArrayEquals(new String[]{"343.20358", "1235.5328"}, texts(R.id.firstOutput, R.id.secondOutput));
    }

    @Test
    public void soundBlankOrLoneDotToasts() {
        open(VelocityOfSoundCalActivity.class);
        // As with milling, a blank field or a lone dot is refused with a toast, and the outputs
        // stay empty.
        enter("293.15", "", "28.97");
        click(R.id.calculateButton);
        assertEquals("Fields cannot be left blank", ShadowToast.getTextOfLatestToast());
        enter("293.15", "1.4", ".");
        click(R.id.calculateButton);
        assertEquals("Enter appropriate value", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{"", ""}, texts(R.id.firstOutput, R.id.secondOutput));
    }

    @Test
    public void soundResetClearsAllFiveViewsAndFocusesFirstInput() {
        open(VelocityOfSoundCalActivity.class);
        enter("293.15", "1.4", "28.97");
        click(R.id.calculateButton);
        // Focus starts on the third input so the move to the first input on reset can be seen.
        assertTrue(activity.findViewById(R.id.thirdInput).requestFocus());
        click(R.id.resetButton);
        assertArrayEquals(new String[]{"", "", "", "", ""}, texts(SOUND_VIEWS));
        assertTrue(activity.findViewById(R.id.firstInput).isFocused());
    }
}
