/*
 * Checks the category list that the splash screen hands off to. start() takes the intent the
 * splash launched, checks that it targets UspFeaturesActivity and builds that activity from it.
 * list() forces a measure and layout so the RecyclerView creates child rows that can be read and
 * clicked. The tests cover the two rows, the extras sent to the terms screen, a tap guard that
 * pause and resume reset, and the background alpha set by the stored theme.
 */
package com.seltavik.ld.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.dict.activity.TermsDetailLargeImageActivity;
import com.seltavik.ld.dict.activity.UspFeaturesActivity;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.physics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FeatureListTest {

    private ActivityController<UspFeaturesActivity> start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent first = shadowOf(splash).getNextStartedActivity();
        assertEquals(UspFeaturesActivity.class.getName(), first.getComponent().getClassName());
        return Robolectric.buildActivity(UspFeaturesActivity.class, first).setup().visible();
    }

    private static RecyclerView list(UspFeaturesActivity activity) {
        RecyclerView list = activity.findViewById(R.id.featureList);
        // measure(0, 0) passes unspecified specs, and the explicit layout in a phone-sized box
        // makes the rows exist. Without it, getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void startLandsOnFeatureListShowingEveryFeature() {
        RecyclerView list = list(start().get());

        // The adapter holds exactly two categories, and row order follows the adapter: Motion,
        // then Energy and Momentum.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Motion", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Energy and Momentum", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void tapOpensTermsOnceUntilResume() {
        ActivityController<UspFeaturesActivity> controller = start();
        UspFeaturesActivity activity = controller.get();
        RecyclerView list = list(activity);

        // Tapping the first row starts the terms screen with word ids [1, 2, 3], term position 0
        // and the row's category name.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TermsDetailLargeImageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList(1, 2, 3), intent.getIntegerArrayListExtra("wordIds"));
        assertEquals(0, intent.getIntExtra("termpos", -1));
        assertEquals("Motion", intent.getStringExtra("catname"));

        // A second tap before the screen resumes starts nothing, because taps are ignored after
        // the first until the next resume.
        list.getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Pausing and resuming clears the guard, so the same tap now opens the second category.
        controller.pause().resume();
        list.getChildAt(1).performClick();
        assertEquals("Energy and Momentum", shadowOf(activity).getNextStartedActivity().getStringExtra("catname"));
    }

    @Test
    public void themeSetsBackgroundAlpha() {
        // Setting status to 1 marks the app as started, so UspFeaturesActivity built directly is
        // not redirected to the splash.
        SplashActivity.status = 1;
        ActivityController<UspFeaturesActivity> controller;
        // The "SYSTEMDEFAULT" string in "myPref" picks the theme. commit writes it before the
        // activity is created: DARKMODE yields alpha 0.20 and LIGHTMODE yields 0.30.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("myPref", 0).edit().putString("SYSTEMDEFAULT", "DARKMODE").commit();
        controller = Robolectric.buildActivity(UspFeaturesActivity.class).setup();
        // The float alpha is compared with a 1e-6 tolerance.
        assertEquals(0.20f, controller.get().findViewById(R.id.backgroundLayout).getAlpha(), 1e-6);

        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("myPref", 0).edit().putString("SYSTEMDEFAULT", "LIGHTMODE").commit();
        controller = Robolectric.buildActivity(UspFeaturesActivity.class).setup();
        assertEquals(0.30f, controller.get().findViewById(R.id.backgroundLayout).getAlpha(), 1e-6);
    }
}
