/*
 * Robolectric tests of ImageActivity's timeline screen: a row of entries, each a label and a dot,
 * above a ViewPager of captioned images for the selected entry. startUp runs the splash first,
 * then writes a 7 by 5 PNG into the dbimages folder under the database path kept in the "myPref"
 * preferences, so one image has a file and others fall back to the placeholder. Each test calls
 * open, which builds, shows and settles the activity before looking up its views. The helpers then
 * read children by fixed position: an entry holds its label at index 0 and its dot at 1, and a
 * page holds its image at 0 and its caption at 1.
 */
package com.seltavik.ld.dict;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.seltavik.ld.dict.activity.ImageActivity;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.helper.FavoritesStore;
import com.seltavik.ld.dict.physics.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class TimelineTest {
    private ImageActivity activity;
    private LinearLayout entries;
    private ViewPager pager;

    @Before
    public void startUp() throws Exception {
        // Runs AsyncTask work inline on the calling thread, so anything the splash or the activity
        // starts that way has finished before setup returns and the assertions run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SharedPreferences prefs = splash.getSharedPreferences("myPref", 0);
        String path = prefs.getString("externalDbPath", "");
        // An empty external path falls back to the internal one, so the image goes where the
        // activity looks for it in either setup.
        File dir = new File((path.isEmpty() ? prefs.getString("internalDbPath", "") : path) + "/dbimages/");
        // The result of mkdirs is ignored; it is false when the folder already exists, which is
        // fine here.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "timeline_principia.png"))) {
            // The odd width of 7 lets the first test tell this file's image from the placeholder
            // by its intrinsic width.
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().visible().get();
        // Drains the main looper so work the activity posted, such as filling the entries and the
        // pager, is done before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        entries = activity.findViewById(R.id.imageContainer);
        pager = activity.findViewById(R.id.pager);
    }

    private String label(int entry) {
        return ((TextView) ((ViewGroup) entries.getChildAt(entry)).getChildAt(0)).getText().toString();
    }

    private int dot(int entry) {
        ImageView dot = (ImageView) ((ViewGroup) entries.getChildAt(entry)).getChildAt(1);
        // Dots are compared by the drawable resource they were created from, which tells selected
        // from unselected.
        return shadowOf(dot.getDrawable()).getCreatedFromResId();
    }

    private ViewGroup page(int position) {
        // Goes through the adapter, so a position maps straight to the adapter's order of images
        // whatever page the pager currently shows.
        return (ViewGroup) pager.getAdapter().instantiateItem(pager, position);
    }

    private String caption(int position) {
        return ((TextView) page(position).getChildAt(1)).getText().toString();
    }

    @Test
    public void opensWithEveryEntryTheFirstSelectedAndItsImages() {
        // An intent with no extras opens the ordinary timeline rather than the favourites mode.
        open(new Intent());

        assertEquals(3, entries.getChildCount());
        assertEquals("1687", label(0));
        assertEquals("1905", label(2));
        assertEquals(R.drawable.timeline_dot_selected, dot(0));
        assertEquals(R.drawable.timeline_dot, dot(1));
        // The pager's count follows the selected entry, so two here means the first entry has two
        // images.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Newton publishes the laws of motion and gravitation", caption(0));
        // the first image's file is in dbimages/, the second's is not: the placeholder shows
        assertEquals(7, ((ImageView) page(0).getChildAt(0)).getDrawable().getIntrinsicWidth());
        ImageView missing = (ImageView) page(1).getChildAt(0);
        assertEquals(R.drawable.timeline_placeholder, shadowOf(missing.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapOnAnEntrySelectsOnlyItsDotAndShowsItsImages() {
        open(new Intent());

        entries.getChildAt(1).performClick();
        // Lets the click's posted updates run before the dots and the pager are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.drawable.timeline_dot, dot(0));
        assertEquals(R.drawable.timeline_dot_selected, dot(1));
        assertEquals(R.drawable.timeline_dot, dot(2));
        // After the second entry is chosen, the adapter holds only that entry's one image.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("Maxwell unites electricity, magnetism and light", caption(0));
    }

    @Test
    public void fromEduBankShowsOneEntryAndTheFavouritesImagesNewestFirst() {
        // The favourite is added before open, so the activity already sees it when it builds its
        // list.
        FavoritesStore.getInstance().addFavorite(0, 1);

        // The fromFavPage extra switches the screen to a single "EduBank" entry built from the
        // favourites.
        open(new Intent().putExtra("fromFavPage", true));

        assertEquals(1, entries.getChildCount());
        assertEquals("EduBank", label(0));
        // Force (just added) and Momentum; Energy has no image
        assertEquals(2, pager.getAdapter().getCount());
        // Newest first: the favourite just added comes before the older one.
        assertEquals("Force", caption(0));
        assertEquals("Momentum", caption(1));
    }
}
