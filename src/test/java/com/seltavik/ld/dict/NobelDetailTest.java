/*
 * Tests the laureate detail screen, opened with the id list [101, 102, 103] and a start index in
 * "number". It checks the shown name; the photo, which is the default_person drawable unless a
 * file exists under peopleImages; the expandable sections, where only the sections a laureate has
 * appear, all expanded; and the previous and next buttons. At each end of the list, a button's
 * enabled state and its background drawable change together. Tapping the photo opens
 * FullScreenViewActivity with the image file name, and that screen shows the same bitmap.
 */
package com.seltavik.ld.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltavik.ld.dict.activity.FullScreenViewActivity;
import com.seltavik.ld.dict.activity.NobelPrizeDetailAcitivity;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.physics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class NobelDetailTest {
    private NobelPrizeDetailAcitivity activity;

    private void open(int number) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // "number" indexes into the "id" list. open(2) starts at id 103, the last entry.
        Intent intent = new Intent().putIntegerArrayListExtra("id", new ArrayList<>(Arrays.asList(101, 102, 103)))
                .putExtra("number", number);
        activity = Robolectric.buildActivity(NobelPrizeDetailAcitivity.class, intent).setup().get();
    }

    private String name() {
        return ((TextView) activity.findViewById(R.id.nameText)).getText().toString();
    }

    private Bitmap shown(ImageView view) {
        // The photo view must hold a BitmapDrawable, or this cast fails.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private void assertButtons(boolean previous, boolean next) {
        Button previousButton = activity.findViewById(R.id.previousButton);
        Button nextButton = activity.findViewById(R.id.nextButton);
        assertEquals(previous, previousButton.isEnabled());
        // getCreatedFromResId reports which drawable resource backed the background, so a disabled
        // button must also swap to its _disabled drawable.
        assertEquals(previous ? R.drawable.nobel_previous : R.drawable.nobel_previous_disabled,
                shadowOf(previousButton.getBackground()).getCreatedFromResId());
        assertEquals(next, nextButton.isEnabled());
        assertEquals(next ? R.drawable.nobel_next : R.drawable.nobel_next_disabled,
                shadowOf(nextButton.getBackground()).getCreatedFromResId());
    }

    /** Opens FullScreenViewActivity from a tap on the photo and returns the bitmap it shows. */
    private Bitmap tapPhotoAndOpenFullScreen(String imageName) {
        // The "imageurl" extra carries only the file name, such as planck.png. Building
        // FullScreenViewActivity from that intent shows what the full-screen view loads.
        activity.findViewById(R.id.photo).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(imageName, next.getStringExtra("imageurl"));
        FullScreenViewActivity full = Robolectric.buildActivity(FullScreenViewActivity.class, next).setup().get();
        return shown(full.findViewById(R.id.fullImage));
    }

    @Test
    public void opensAtIndexWithDefaultPhotoAndOnlyTheSectionsItHas() {
        open(2);

        assertEquals("Max Planck", name());
        Bitmap placeholder = BitmapFactory.decodeResource(activity.getResources(), R.drawable.default_person);
        assertTrue(shown(activity.findViewById(R.id.photo)).sameAs(placeholder));
        ExpandableListView list = activity.findViewById(R.id.detailList);
        // Planck has two sections and Curie has three, so the group count depends on which
        // sections each laureate has.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("Prize", list.getExpandableListAdapter().getGroup(0));
        assertEquals("The discovery of energy quanta.", list.getExpandableListAdapter().getChild(1, 0));
        // Both groups start expanded.
        assertTrue(list.isGroupExpanded(0) && list.isGroupExpanded(1));
        // At the last index, next is disabled and previous is enabled.
        assertButtons(true, false);

        // With no file, the full-screen view also falls back to the placeholder bitmap.
        assertTrue(tapPhotoAndOpenFullScreen("planck.png").sameAs(placeholder));
    }

    @Test
    public void nextAndPreviousStepThroughTheIds() {
        open(0);
        assertEquals("Albert Einstein", name());
        assertButtons(false, true);

        activity.findViewById(R.id.nextButton).performClick();
        assertEquals("Marie Curie", name());
        assertEquals(3, ((ExpandableListView) activity.findViewById(R.id.detailList)).getExpandableListAdapter().getGroupCount());
        assertButtons(true, true);

        activity.findViewById(R.id.nextButton).performClick();
        assertEquals("Max Planck", name());
        assertButtons(true, false);

        activity.findViewById(R.id.previousButton).performClick();
        // Two previous clicks from index 2 reach index 0, where previous is disabled again.
        activity.findViewById(R.id.previousButton).performClick();
        assertEquals("Albert Einstein", name());
        assertButtons(false, true);
    }

    @Test
    public void photoFromPeopleImagesShowsHereAndFullScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The photo goes in the external files dir when storage is mounted, otherwise in internal
        // files. The screen finds it in peopleImages under that folder.
        File dir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? context.getExternalFilesDir(null) : context.getFilesDir();
        File photo = new File(dir, "peopleImages/curie.png");
        // mkdirs returns false if the folder already exists, so this assertion expects a fresh
        // folder.
        assertTrue(photo.getParentFile().mkdirs());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 7×5 bitmap is used so its width of 7 sets it apart from the placeholder, both here
            // and full screen.
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        open(1);

        assertEquals("Marie Curie", name());
        assertEquals(7, shown(activity.findViewById(R.id.photo)).getWidth());
        assertEquals(7, tapPhotoAndOpenFullScreen("curie.png").getWidth());
        assertFalse(activity.isFinishing());
    }
}
