/*
 * Tests the laureate list. startUp turns on touch mode and consumes the splash's launch. open
 * builds a fresh activity each time and stores it in the field, so two calls act as a second
 * launch. list drains the main looper and lays out the RecyclerView so the rows matching the
 * current search are bound, and names reads each bound row's laureateName. The tests cover search
 * filtering and hiding, taps that open the detail screen with only the filtered ids, back
 * handling, and the rating prompt on a later launch.
 */
package com.seltavik.ld.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.seltavik.ld.dict.activity.NobelPrizeDetailAcitivity;
import com.seltavik.ld.dict.activity.NobelPrizeListActivity;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.physics.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NobelListTest {
    private NobelPrizeListActivity activity;

    @Before
    public void startUp() {
        // as on a phone: touch mode, where the search field gets no focus until tapped
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity();
    }

    private NobelPrizeListActivity open() {
        activity = Robolectric.buildActivity(NobelPrizeListActivity.class).setup().visible().get();
        return activity;
    }

    private RecyclerView list() {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Idling first applies any filter result posted to the main thread before the rows are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // An exact width of 1080 and a height of 4000 leave room for every row, so names() sees
        // all matches and not only those on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private List<String> names() {
        RecyclerView list = list();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.laureateName)).getText().toString());
        }
        return names;
    }

    private void search(String text) {
        ((EditText) activity.findViewById(R.id.searchInput)).setText(text);
    }

    @Test
    public void listsEverySearchNarrowsNoMatchHidesClearRestores() {
        open();
        assertEquals(Arrays.asList("Albert Einstein", "Marie Curie", "Max Planck", "Niels Bohr"), names());

        // "ma" matches Marie Curie and Max Planck despite their capital M, so matching ignores
        // case.
        search("ma");
        assertEquals(Arrays.asList("Marie Curie", "Max Planck"), names());

        search("xyz");
        // When nothing matches, the list is hidden with GONE rather than left empty.
        assertEquals(View.GONE, list().getVisibility());

        search("");
        assertEquals(View.VISIBLE, list().getVisibility());
        assertEquals(4, names().size());
    }

    @Test
    public void tapOpensDetailAtThatLaureate() {
        open();
        search("ma");
        // The second filtered row is Max Planck. The intent carries only the filtered ids [102,
        // 103], with position 1.
        list().getChildAt(1).performClick();
        // The main looper clock is advanced 500 ms so any delayed launch has run before the intent
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NobelPrizeDetailAcitivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList(102, 103), next.getIntegerArrayListExtra("id"));
        assertEquals(1, next.getIntExtra("number", -1));
        NobelPrizeDetailAcitivity detail = Robolectric.buildActivity(NobelPrizeDetailAcitivity.class, next).setup().get();
        assertEquals("Max Planck", ((TextView) detail.findViewById(R.id.nameText)).getText().toString());
    }

    @Test
    public void backClearsSearchAndStaysThenClosesOnFirstLaunch() {
        open();
        search("curie");

        // The first back with text in the search box clears it and restores all four rows, and the
        // screen stays open.
        activity.onBackPressed();
        assertEquals("", ((EditText) activity.findViewById(R.id.searchInput)).getText().toString());
        assertEquals(4, names().size());
        assertFalse(activity.isFinishing());

        // With an empty search, back on a first launch finishes without any dialog.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void secondLaunchBackShowsRatingPromptUnlessRated() {
        open();
        // Opening twice counts as a second launch. Back then shows the rating prompt instead of
        // finishing.
        open().onBackPressed();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertFalse(activity.isFinishing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        // Resetting dialog tracking means the null check below sees only new dialogs. Once rated,
        // a later launch's back finishes with no prompt.
        ShadowDialog.reset();
        open();
        open().onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
