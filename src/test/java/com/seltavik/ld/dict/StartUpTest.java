/*
 * Tests the start-up gate. SplashActivity.status is a static flag that other screens read. Splash
 * sets it to 1, saves the screen size and database paths in "myPref", then finishes. A screen
 * opened while status is 0 finishes and starts the splash instead, unless it was launched by an
 * ACTION_VIEW intent with data, which sets status to 1 and stays open.
 */
package com.seltavik.ld.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.seltavik.ld.dict.activity.MoreGameActivity;
import com.seltavik.ld.dict.archit.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Before
    public void notStarted() {
        // status is static, so it is reset before each test to keep an earlier test's start-up
        // from carrying over.
        SplashActivity.status = 0;
    }

    @Test
    public void splashSavesScreenAndPathsAndMarksStarted() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(1, SplashActivity.status);
        SharedPreferences prefs = splash.getSharedPreferences("myPref", 0);
        assertEquals(splash.getResources().getDisplayMetrics().widthPixels, prefs.getInt("screenWidth", 0));
        assertEquals(splash.getResources().getDisplayMetrics().heightPixels, prefs.getInt("screenHeight", 0));
        assertEquals(splash.getFilesDir().toString(), prefs.getString("internalDbPath", null));
        // Only the key's presence is checked, since the external path depends on storage state.
        assertTrue(prefs.contains("externalDbPath"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void screenBeforeStartUpGoesToSplash() {
        ActivityController<MoreGameActivity> controller = Robolectric.buildActivity(MoreGameActivity.class).setup();

        assertTrue(controller.get().isFinishing());
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // The redirect leaves status at 0; only the splash itself sets it.
        assertEquals(0, SplashActivity.status);
    }

    @Test
    public void viewIntentWithDataCountsAsStarted() {
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("physics://moregames"));
        MoreGameActivity activity = Robolectric.buildActivity(MoreGameActivity.class, intent).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals(1, SplashActivity.status);
    }
}
