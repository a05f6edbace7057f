/*
 * Tests the social-links bottom sheet shown over MoreGameActivity. The sheet is shown through the
 * fragment manager and the looper drained so its view exists. Then each of four rows is checked
 * for visibility, its label and the ACTION_VIEW link its click starts. rows, labels and urls are
 * parallel arrays read with the same index.
 */
package com.seltavik.ld.dict;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltavik.ld.dict.activity.MoreGameActivity;
import com.seltavik.ld.dict.activity.SocialBottomSheet;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.physics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialSheetTest {

    @Test
    public void sheetShowsFourRowsEachOpeningItsPage() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MoreGameActivity activity = Robolectric.buildActivity(MoreGameActivity.class).setup().visible().get();
        SocialBottomSheet sheet = SocialBottomSheet.newInstance();
        sheet.show(activity.getSupportFragmentManager(), "social");
        // Idling commits the show transaction. Without it, getView() would still be null.
        shadowOf(Looper.getMainLooper()).idle();

        int[] rows = {R.id.facebook_layout, R.id.twitter_layout, R.id.instagram_layout, R.id.tumblr_layout};
        String[] labels = {"Facebook", "Twitter", "Instagram", "Tumblr"};
        String[] urls = {"https://www.facebook.com/example-page/", "https://twitter.com/example_account",
                "https://www.instagram.com/example_account/?hl=en", "https://social-blog.example/"};
        // The sheet's root holds exactly four children, one per row.
        assertEquals(4, ((ViewGroup) sheet.getView()).getChildCount());
        for (int i = 0; i < rows.length; i++) {
            ViewGroup row = sheet.getView().findViewById(rows[i]);
            assertEquals(View.VISIBLE, row.getVisibility());
            // The label is the row's second child, at index 1.
            assertEquals(labels[i], ((TextView) row.getChildAt(1)).getText().toString());

            row.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(urls[i], intent.getDataString());
        }
    }
}
