/*
 * Tests the games list. open runs before each test: it consumes the splash's launch, builds
 * MoreGameActivity and lays out its RecyclerView so the three rows exist. The tests check the row
 * labels, check that tapping a row while online starts an ACTION_VIEW intent for that game's link,
 * and check that nothing starts when no network is active.
 */
package com.seltavik.ld.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.dict.activity.MoreGameActivity;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.physics.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {
    private MoreGameActivity activity;
    private RecyclerView list;

    @Before
    public void open() {
        // Reading the splash's started intent removes it from the queue, which otherwise holds
        // only the games screen's launches.
        shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity();
        activity = Robolectric.buildActivity(MoreGameActivity.class).setup().visible().get();
        list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void listsEveryGame() {
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Physics Quiz", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Math Puzzles", ((TextView) list.getChildAt(2)).getText().toString());
    }

    @Test
    public void tapOnlineOpensTheGameLink() {
        // The second row is the one whose link is checked. Online is Robolectric's default active
        // network.
        list.getChildAt(1).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://games.example.org/chemistry-dictionary", intent.getDataString());
    }

    @Test
    public void tapOfflineOpensNothing() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen treat the device as offline, so the tap must
        // start no activity.
        shadowOf(manager).setActiveNetworkInfo(null);

        list.getChildAt(1).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
