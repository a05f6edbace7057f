/*
 * Tests the term detail screen and the screens it opens. startUp runs the splash, keeps "myPref",
 * drains the splash's launch and marks billing as unpaid. terms builds an intent with word ids, a
 * start position and a category. open builds the page and advances the clock 20 ms so its first
 * posted work runs; page always refers to the latest opened screen. The tests cover stepping
 * through terms, the premium gate on the last term, favourites and the EduBank list, speech and
 * autoplay, sharing through a content URI, a push without a term id, the contribute form, the back
 * counter and term images read from dbimages.
 */
package com.seltavik.ld.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.seltavik.ld.dict.activity.ContributeActivity;
import com.seltavik.ld.dict.activity.FavoritesActivity;
import com.seltavik.ld.dict.activity.TermsDetailLargeImageActivity;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.archit.ui.activities.PremiumActivity;
import com.seltavik.ld.dict.helper.FavoritesStore;
import com.seltavik.ld.dict.physics.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import billing.Billing;

@RunWith(RobolectricTestRunner.class)
public class TermDetailTest {
    private SharedPreferences prefs;
    private TermsDetailLargeImageActivity page;

    @Before
    public void startUp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        prefs = splash.getSharedPreferences("myPref", 0);
        shadowOf(splash).getNextStartedActivity();
        // The paid flag is static, so it is reset here to stop a purchase in one test from
        // affecting the next.
        Billing.setPaidForTest(false);
    }

    private static Intent terms(int position, Integer... ids) {
        // position indexes into ids. terms(2, 1, 2, 3) opens on id 3, the last term.
        return new Intent().putIntegerArrayListExtra("wordIds", new ArrayList<>(Arrays.asList(ids)))
                .putExtra("termpos", position).putExtra("catname", "Mechanics");
    }

    private void open(Intent intent) {
        page = Robolectric.buildActivity(TermsDetailLargeImageActivity.class, intent).setup().visible().get();
        idle(Duration.ofMillis(20));
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private View view(int id) {
        return page.findViewById(id);
    }

    private String shownName() {
        return ((TextView) view(R.id.termname)).getText().toString();
    }

    private boolean keepsScreenOn() {
        // The flag is tested by masking the window's layout flags.
        return (page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    private void click(int id) {
        view(id).performClick();
    }

    @Test
    public void showsTermsAndStepsNextAndPrevious() {
        open(terms(0, 1, 2, 3));
        assertEquals("Force", shownName());
        assertEquals(2, ((ExpandableListView) view(R.id.termDetaillist)).getExpandableListAdapter().getGroupCount());
        // The short-terms list shows only after a delay, so the clock is moved 1300 ms before
        // reading it.
        idle(Duration.ofMillis(1300));
        ListView shortTerms = (ListView) view(R.id.shortTermsList);
        assertEquals(View.VISIBLE, shortTerms.getVisibility());
        assertEquals("Symbol: F", shortTerms.getAdapter().getItem(0));
        assertFalse(view(R.id.previous).isEnabled());

        // Two nexts from index 0 reach index 2. For a free user, next stays enabled there because
        // it leads to the premium dialog.
        click(R.id.next);
        click(R.id.next);
        assertEquals("Acceleration", shownName());
        assertTrue(view(R.id.previous).isEnabled());
        assertTrue(view(R.id.next).isEnabled());

        click(R.id.previous);
        click(R.id.previous);
        assertEquals("Force", shownName());
        assertFalse(view(R.id.previous).isEnabled());
        assertTrue(view(R.id.next).isEnabled());
    }

    @Test
    public void freeUserOnLastTermGetsPremiumDialogAndOnlyAPurchaseSetsPremium() {
        open(terms(2, 1, 2, 3));
        // Next on the last term shows a dialog. Its negative button asks for a rewarded video;
        // with none available, a toast appears, the page stays open and no unlock date is stored.
        click(R.id.next);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(Duration.ZERO);
        assertEquals(page.getString(R.string.no_video_available), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertFalse(prefs.contains("terms_unlocked_using_rewarded_video_till"));

        // The term does not change. The dialog returns on the next tap, and its positive button
        // opens PremiumActivity.
        click(R.id.next);
        assertEquals("Acceleration", shownName());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
        Intent offer = shadowOf(page).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), offer.getComponent().getClassName());
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class, offer).setup().get();
        // Buying while billing reports unpaid shows a toast and leaves "ispremium" false.
        premium.findViewById(R.id.buyPremium).performClick();
        assertEquals(premium.getString(R.string.purchase_not_completed), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("ispremium", false));

        Billing.setPaidForTest(true);
        // Once billing reports paid, the purchase sets "ispremium" and closes the offer screen.
        premium.findViewById(R.id.buyPremium).performClick();
        assertTrue(prefs.getBoolean("ispremium", false));
        assertTrue(premium.isFinishing());
        open(terms(2, 1, 2, 3));
        // A premium user's last term has next disabled.
        assertFalse(view(R.id.next).isEnabled());
    }

    @Test
    public void favouriteIsStoredListedInEduBankAndRemoved() {
        open(terms(0, 1, 2, 3));
        // Adding id 1 stores it and swaps the icon to added_edu. A dialog also opens, and its
        // positive button leads to a sign-in that fails with a toast.
        click(R.id.add_to_favorites);
        assertTrue(FavoritesStore.getInstance().isFavorite(1));
        assertEquals(R.drawable.added_edu, shadowOf(((ImageView) view(R.id.add_to_favorites)).getDrawable()).getCreatedFromResId());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
        assertEquals(page.getString(R.string.sign_in_failed), ShadowToast.getTextOfLatestToast());

        // After one second the snackbar's action is clickable. It opens FavoritesActivity, shown
        // as EduBank.
        idle(Duration.ofSeconds(1));
        click(com.google.android.material.R.id.snackbar_action);
        Intent eduBank = shadowOf(page).getNextStartedActivity();
        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class, eduBank).setup().get();
        ListView list = favorites.findViewById(R.id.favoritesList);
        assertEquals(Arrays.asList("Force", "Energy", "Momentum"),
                Arrays.asList(list.getAdapter().getItem(0), list.getAdapter().getItem(1), list.getAdapter().getItem(2)));
        // Clicking the first entry reopens the detail screen with "fromFavPage" set.
        list.performItemClick(null, 0, 0);
        Intent again = shadowOf(favorites).getNextStartedActivity();
        assertTrue(again.getBooleanExtra("fromFavPage", false));

        open(again);
        assertEquals("Force", shownName());
        // Opened from favourites, the page is titled EduBank. Tapping the icon again removes id 1
        // and restores add_edu.
        assertEquals("EduBank", page.getSupportActionBar().getTitle());
        click(R.id.add_to_favorites);
        assertFalse(FavoritesStore.getInstance().isFavorite(1));
        assertEquals(R.drawable.add_edu, shadowOf(((ImageView) view(R.id.add_to_favorites)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void speaksNameThenEachSectionAndAutoplayReadsOn() {
        open(terms(0, 1, 2));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // onInit is called by hand with SUCCESS so the screen treats the speech engine as ready.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        click(R.id.speak);
        // While speech is playing, contribute is refused with a toast and starts nothing.
        click(R.id.editContribute);
        assertEquals(page.getString(R.string.stop_play_first_msg), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
        // After three seconds, the spoken list holds the name, then each section's heading and
        // text in order.
        idle(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("Force", "Definition", "A push or pull that changes the motion of a body.",
                "Formula", "Force equals mass times acceleration."), shadowOf(tts).getSpokenTextList());
        assertTrue(view(R.id.autoplay).isEnabled());
        assertTrue(((ToggleButton) view(R.id.speak)).isChecked());

        // Autoplay keeps the screen on while it reads. Within ten seconds it has moved to Velocity
        // and read it. With only two ids, it then stops: the flag is cleared and the play button
        // is shown again.
        click(R.id.autoplay);
        assertTrue(keepsScreenOn());
        idle(Duration.ofSeconds(10));
        assertFalse(keepsScreenOn());
        assertEquals("Velocity", shownName());
        assertTrue(shadowOf(tts).getSpokenTextList().contains("Velocity"));
        assertEquals("Metre per second.", shadowOf(tts).getLastSpokenText());
        assertEquals(View.VISIBLE, view(R.id.autoplay).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.autoplaypause).getVisibility());
    }

    @Test
    public void shareWritesSnapshotAndStartsChooserWithContentUri() {
        open(terms(0, 1));
        // The AsyncTask runs inline, so the snapshot is written before the chooser is read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(page).clickMenuItem(R.id.share_term);
        idle(Duration.ZERO);
        // The chooser wraps the send intent in EXTRA_INTENT. Its stream is a content URI under the
        // app's provider authority.
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.seltavik.ld.dict.physics.provider", uri.getAuthority());
        // Exactly one non-empty snapshot file is left in the sharing folder under the external
        // podcasts dir.
        File[] files = new File(page.getExternalFilesDir(Environment.DIRECTORY_PODCASTS), "sharing/term_sharing_files").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].length() > 0);

        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set to N to exercise the share path for that level. The finally block
        // restores it so later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N);
        try {
            shadowOf(page).clickMenuItem(R.id.share_term);
            idle(Duration.ZERO);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void pushWithoutTermIdClosesThePage() {
        // A push intent with no term id makes the page finish during create, so only create is
        // run.
        Intent push = new Intent().putExtra("fromGcm", true).putExtra("catname", "Mechanics");
        page = Robolectric.buildActivity(TermsDetailLargeImageActivity.class, push).create().get();
        assertTrue(page.isFinishing());
    }

    @Test
    public void contributeOpensFormWhoseSendSharesTheEditedText() {
        open(terms(0, 1, 2));
        // Contribute passes the term name, and the form's description starts prefilled with the
        // definition section.
        click(R.id.editContribute);
        Intent form = shadowOf(page).getNextStartedActivity();
        assertEquals("Force", form.getStringExtra("wordName"));
        ContributeActivity contribute = Robolectric.buildActivity(ContributeActivity.class, form).setup().get();
        EditText description = contribute.findViewById(R.id.contributeDesc);
        assertTrue(description.getText().toString().startsWith("Definition: A push or pull"));
        description.setText("A push or a pull.");
        contribute.findViewById(R.id.contributeSend).performClick();
        Intent chooser = shadowOf(contribute).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Send builds a chooser whose text is the name, a blank line, then the edited description.
        assertEquals("Force\n\nA push or a pull.", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backOnThirdOpeningWithNoAdFinishes() {
        open(terms(0, 1));
        // After one opening and a back, the counter reads 1. After two more openings and a back it
        // reads 4. With no ad to show, that back finishes the page.
        page.onBackPressed();
        assertEquals(1, prefs.getInt("for_termdetail_interstitial_counter", 0));
        open(terms(0, 1));
        open(terms(0, 1));
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(4, prefs.getInt("for_termdetail_interstitial_counter", 0));
    }

    @Test
    public void termImageFileInDbImagesIsShownElsePlaceholder() throws Exception {
        // The image goes under the same stored path the screen reads: the external path, or the
        // internal one when the external is empty.
        String base = prefs.getString("externalDbPath", "");
        File file = new File((base.isEmpty() ? prefs.getString("internalDbPath", "") : base) + "/dbimages/force.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        open(terms(0, 1, 2));
        ImageView image = (ImageView) view(R.id.term_image);
        // -1 means the drawable came from the file rather than a resource. The next term has no
        // file, so it shows the detail_top placeholder.
        assertEquals(-1, shadowOf(image.getDrawable()).getCreatedFromResId());
        click(R.id.next);
        assertEquals(R.drawable.detail_top, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
