/*
 * Shows one dictionary term at a time from a list of term ids passed in the launching Intent: its
 * name, expandable title/description sections, a header image and a short list that slides up over
 * the image. termPosition indexes wordIds, and showTerm reloads everything for that id from
 * TermRepository. The next and previous listeners and updateNavigationButtons keep the arrows in
 * step with the position, the premium flag and a rewarded-video unlock time held in
 * SharedPreferences. Text-to-speech is created after a short delay; single-term speech and
 * autoplay both poll the engine every 800 ms through Handler runnables that call speakNextSentence
 * until the sections (and, for autoplay, the terms) run out. A preference counter decides when a
 * back press shows an interstitial, and the share menu renders the detail layout to a JPEG and
 * offers it through a chooser.
 */
package com.seltavik.ld.dict.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import adapter.DetailExpandableAdapter;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.archit.ui.activities.PremiumActivity;
import helper.AppUtils;
import com.seltavik.ld.dict.helper.FavoritesStore;
import com.seltavik.ld.dict.helper.TermRepository;
import com.seltavik.ld.dict.listener.AdCallback;
import com.seltavik.ld.dict.listener.RewardedAdListener;
import com.seltavik.ld.dict.model.Term;
import com.seltavik.ld.dict.physics.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Implements AdCallback and RewardedAdListener so the base class's ad helpers can report back:
 * onAdClosed finishes the screen after a pending interstitial, and onRewardedAdFinished restarts
 * the app from SplashActivity.
 */
public class TermsDetailLargeImageActivity extends ActionBarImplementation implements AdCallback, RewardedAdListener {

    /**
     * Full term for the id at termPosition, replaced on every showTerm call and read by the
     * contribute, favorite and image-loading code.
     */
    private Term currentTerm;
    private String categoryName;
    private String termName;
    private TextView termNameView;
    private TextToSpeech tts;
    /**
     * True while single-term speech or autoplay is running. showTerm checks it to keep speaking on
     * a newly shown term, and the autoplay poller stops once it turns false (pause button,
     * onPause).
     */
    private boolean isSpeaking = false;
    /**
     * Checked means idle: onCreate and the finishing poller set it checked, and a click that
     * leaves it unchecked starts speaking.
     */
    private ToggleButton speakToggle;
    private ImageView autoplayButton;
    private TextView previousButton;
    private TextView nextButton;
    private ExpandableListView detailList;
    /**
     * Index of the next section in speechTexts/speechDescriptions to speak; speakNextSentence
     * reads it and advances it by one, while showTerm and the start handlers reset it to 0.
     */
    private int speechIndex;
    /**
     * Section titles of currentTerm, parallel to speechDescriptions: the same index names the same
     * section in both lists and in the expandable list's groups.
     */
    private ArrayList<String> speechTexts;
    private ArrayList<String> speechDescriptions;
    private ImageView autoplayPauseButton;
    /**
     * Term ids this screen can step through; every lookup in this class uses
     * wordIds.get(termPosition), so termPosition must stay within 0..size-1 whenever a term is
     * shown.
     */
    public ArrayList<Integer> wordIds;
    /**
     * Drives the autoplay poller; it is created on each autoplay start, and onPause and the pause
     * button remove its runnable.
     */
    private Handler autoplayHandler;
    /**
     * Drives the single-term speech poller created when the speak toggle starts; the stop branch
     * and onPause remove its runnable.
     */
    private Handler speakHandler;
    private Runnable autoplayRunnable;
    private Runnable speakRunnable;
    private boolean resumeFlag = false;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Read once in onCreate and used by the next-button listener, while updateNavigationButtons
     * and onBackPressed re-read the flag from prefs on each call.
     */
    private boolean isPremium;
    private boolean showContributeIcon = true;
    private LinearLayout detailLayout;
    private ImageView favoriteButton;

    /**
     * Base path from prefs with "/dbimages/" appended; TermImageTask saves downloaded images under
     * it using the image file name.
     */
    private String dbImagesPath ;

    /**
     * Current index into wordIds; next, previous and the autoplay poller change it before calling
     * showTerm.
     */
    private int termPosition;
    private ImageView contributeButton;
    private ImageView termImage;
    private ListView shortTermsList;
    private LinearLayout headerLayout;
    private RelativeLayout speakLayout;
    private Toolbar toolbar;
    private String pageTitle;

    // tts related
    private Handler initHandler;
    /**
     * Runs once, shortly after onCreate, to create the TextToSpeech engine.
     */
    private Runnable initRunnable;
    /**
     * Set by the engine's init listener when status is not ERROR; the speak toggle and autoplay
     * clicks do nothing until it is true.
     */
    private boolean ttsReady = false;
    /**
     * False for incentive, word-of-the-day, favorites and push launches; on those, next only moves
     * within the list and never shows the premium dialog.
     */
    private boolean navigationEnabled = true;

    private boolean imageLoaded = false;
    /**
     * Written by TermImageTask on its background thread and read in onPostExecute on the UI
     * thread.
     */
    private Bitmap termBitmap = null;
    private TermImageTask imageTask = null;
    private String entityId =null;
    /**
     * Set in showTerm from the term's image id; loadTermImage and TermImageTask both read it, and
     * TermImageTask compares it with the name it started with.
     */
    private String imageFileName;
    /**
     * Tracks whether the short list is slid in; the image tap toggles it and showTerm's slide
     * runnables set it.
     */
    private boolean shortListVisible = false;
    /**
     * Kept across terms so showTerm can cancel slide-in callbacks still pending from the previous
     * term.
     */
    private Handler slideInHandler;
    private Handler slideOutHandler;
    /**
     * Set when a back press actually showed an interstitial; onAdClosed finishes the screen only
     * while it is set.
     */
    private boolean interstitialPending = false;

    /**
     * Builds the screen: reads prefs, picks the launch mode from Intent extras, shows the first
     * term, wires every listener and schedules TextToSpeech creation. Click handlers depend on
     * wordIds and termPosition being set before showTerm runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.initialize();
        // When SplashActivity.status is 0 the screen hands off to the splash screen and returns
        // before any layout or pref setup, so nothing below runs on a finishing activity.
        if (SplashActivity.status==0){
            AppUtils.goToSplash(this);finish();return;
        }
        setContentView(R.layout.activity_termsdetail_large_img_view);
        // Premium flag, database paths, the interstitial counter, screen height and the rewarded
        // unlock time all come from this one preference file.
        prefs = getSharedPreferences("myPref", MODE_PRIVATE);
        isPremium = prefs.getBoolean("ispremium",false);
        prefsEditor = prefs.edit();
        isPremium = prefs.getBoolean("ispremium",false);
        showContributeIcon = getIntent().getBooleanExtra("showContributeIcon", true);
        // An empty external path falls back to the internal path; the chosen base gets
        // "/dbimages/" appended.
        if(prefs.getString("externalDbPath", "").equalsIgnoreCase("")){
            dbImagesPath = prefs.getString("internalDbPath", "");
        } else {
            dbImagesPath = prefs.getString("externalDbPath", "");
        }
        detailLayout = findViewById(R.id.detaillayout);

        dbImagesPath = dbImagesPath + "/dbimages/";

        // Counts every creation of this screen; onBackPressed tries an interstitial once it
        // reaches 3, so the first, second and third opens store 1, 2 and 3, and the back press on
        // the third open qualifies.
        int count = prefs.getInt("for_termdetail_interstitial_counter",0)+1;
        prefsEditor.putInt("for_termdetail_interstitial_counter",count);
        prefsEditor.apply();

        showContributeIcon=getIntent().getBooleanExtra("showContributeIcon", true);
        if(prefs.getString("externalDbPath", "").equalsIgnoreCase("")){
            dbImagesPath = prefs.getString("internalDbPath", "");
        } else {
            dbImagesPath = prefs.getString("externalDbPath", "");
        }
        dbImagesPath = dbImagesPath + "/dbimages/";
        termNameView = findViewById(R.id.termname);
        termNameView.setMovementMethod(new ScrollingMovementMethod());
        detailList = findViewById(R.id.termDetaillist);
        nextButton = findViewById(R.id.next);
        previousButton = findViewById(R.id.previous);
        autoplayButton = findViewById(R.id.autoplay);
        autoplayButton.setBackgroundResource(R.drawable.play);
        autoplayPauseButton = findViewById(R.id.autoplaypause);
        favoriteButton = findViewById(R.id.add_to_favorites);
        favoriteButton.setVisibility(View.VISIBLE);
        speakToggle = findViewById(R.id.speak);
        speakLayout = findViewById(R.id.spk_layout);
        contributeButton = findViewById(R.id.editContribute);
        termImage = findViewById(R.id.term_image);
        headerLayout = findViewById(R.id.linearTopHeader);
        shortTermsList = findViewById(R.id.shortTermsList);

        View addItemView = getLayoutInflater().inflate(R.layout.empty_footer,null);
        shortTermsList.addFooterView(addItemView);

        int height = prefs.getInt("screenHeight", 0);
        // Roughly 18.5% of the stored screen height: for height 2000, (int)(2000 * 0.815) is 1630
        // and paddingHeight is 370. A missing height gives 0.
        int paddingHeight = height - ((int)(height * 0.815));
        System.out.println("Height= "+paddingHeight);
        LinearLayout.LayoutParams imgLayoutParam = new LinearLayout.LayoutParams(paddingHeight, paddingHeight);
        int topImageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingHeight, getResources().getDisplayMetrics());


        // Places the banner ad in the adViewLayout container of this layout.
        setupBanner(TermsDetailLargeImageActivity.this,
                R.id.adViewLayout);

        if(showContributeIcon) {
            contributeButton.setVisibility(View.VISIBLE);
        } else {
            contributeButton.setVisibility(View.INVISIBLE);
        }

        // Exactly one branch is taken, tested in this order: incentive, word of the day,
        // favorites, push, default. Each one sets categoryName, pageTitle and wordIds, and all but
        // the default turn off navigation gating.
        Intent in = getIntent();
        // Incentive launch: ads and the contribute icon are off, and navigation is ungated over
        // the passed id list.
        if (in.getBooleanExtra("incentiveTermsPage", false)) {
            showAds = false;
            navigationEnabled = false;
            contributeButton.setVisibility(View.INVISIBLE);
            categoryName = getIntent().getStringExtra("catname");
            pageTitle = categoryName;
            wordIds = getIntent().getIntegerArrayListExtra("wordIds");
        } else if(in.getBooleanExtra("fromWOD", false)){
            autoplayButton.setVisibility(View.GONE);
            autoplayPauseButton.setVisibility(View.GONE);
            navigationEnabled = false;
            categoryName = getIntent().getStringExtra("catname");
            pageTitle = categoryName;
            wordIds = new ArrayList<Integer>(Arrays.asList(getIntent().getIntExtra("wordsid", 0)));
        }else if(in.getBooleanExtra("fromFavPage", false)){
            showAds = false;
            navigationEnabled = false;
            categoryName = "EduBank";
            pageTitle = "EduBank Detail";
            wordIds = getIntent().getIntegerArrayListExtra("wordIds");
        }else if(in.getBooleanExtra("fromGcm", false)){
            autoplayButton.setVisibility(View.GONE);
            autoplayPauseButton.setVisibility(View.GONE);
            navigationEnabled = false;
            categoryName = getIntent().getStringExtra("catname");
            pageTitle = categoryName;
            entityId = getIntent().getStringExtra("entityId");
            // A push without a term id leaves nothing to show. Otherwise entityId must be a
            // decimal integer string; other text makes parseInt throw and onCreate fail.
            if (entityId == null || entityId.equals("")) {
                finish();
                return;
            }
            ArrayList<Integer> entityList = new ArrayList<Integer>();
            // For entityId "42" the list becomes [42].
            entityList.add(Integer.parseInt(entityId));
            wordIds = entityList;
        }else {
            // Default launch: the search path shows the category as the page title, other callers
            // show "Detail".
            categoryName = in.getStringExtra("catname");
            if (in.getBooleanExtra("fromsearch", false)) {
                pageTitle = categoryName;
            } else {
                pageTitle = "Detail";
            }
            wordIds = getIntent().getIntegerArrayListExtra("wordIds");
        }
        toolbar = findViewById(R.id.toolbar);
        setupActionBar(categoryName, toolbar,null,true);

        // Defaults to 0; the value must index into wordIds because showTerm reads
        // wordIds.get(termPosition) without a bounds check.
        termPosition = in.getIntExtra("termpos", 0);

        // Runs after wordIds and termPosition are set because it reads both.
        updateNavigationButtons();

        // Premium or ungated: next is disabled on the last term, so with 5 ids and termPosition 4
        // the arrow greys out. Gated free users see next hidden only for one-id lists, and the
        // click handler decides what happens at the end.
        if(prefs.getBoolean("ispremium", false) || !navigationEnabled){
            if(wordIds.size() == termPosition+1) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.next_disable);
            } else {
                nextButton.setVisibility(View.VISIBLE);
            }
        } else {
            if(wordIds.size() == 1) {
                nextButton.setVisibility(View.INVISIBLE);
            } else {
                nextButton.setVisibility(View.VISIBLE);
            }
        }

        // The first term is shown before the toggle is set checked, which marks speech as idle.
        showTerm();
        speakToggle.setChecked(true);
        speakToggle.setBackgroundResource(R.drawable.speak);


        // Tapping the image toggles the short list: it slides down by its own height to hide and
        // returns to translationY 0 to show.
        termImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shortListVisible) {
                    shortTermsList.animate().translationY(shortTermsList.getHeight());
                    shortListVisible = false;
                } else{
                    shortTermsList.setVisibility(View.VISIBLE);
                    shortTermsList.animate().translationY(0);
                    shortListVisible = true;
                }
            }
        });

        contributeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the contribution screen is blocked while speech or autoplay runs; the
                // user is asked to stop first.
                if(isSpeaking) {
                    Toast toast = Toast.makeText(TermsDetailLargeImageActivity.this, R.string.stop_play_first_msg, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    Intent editContriIntent = new Intent(TermsDetailLargeImageActivity.this, ContributeActivity.class);
                    editContriIntent.putExtra("fromPage", getString(R.string.from_detail_edit_contribution));
                    editContriIntent.putExtra("wordName", currentTerm.getName());
                    // The description is fetched by the current term id and passed along with the
                    // name.
                    editContriIntent.putExtra("WordDesc", TermRepository.getInstance().getWordDescription(wordIds.get(termPosition)));
                    startActivity(editContriIntent);
                }
            }
        });

        // Next handler: premium or ungated users just advance, while gated free users hit the
        // premium dialog at the end of the list unless a rewarded unlock is still active.
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The bounds check guards showTerm; after moving, next is disabled on the last
                // term, so with 3 ids, position 1 becomes 2 and 3 == 2 + 1 disables it.
                if(isPremium || !navigationEnabled) {
                    termPosition++;
                    if (termPosition >= 0 && termPosition < wordIds.size())
                        showTerm();
                    if (wordIds.size() == termPosition + 1) {
                        nextButton.setEnabled(false);
                        nextButton.setBackgroundResource(R.drawable.next_disable);
                    }

                } else {
                    // Checked before the increment: with an active rewarded unlock, moving onto
                    // the last term disables next ahead of time, so with 4 ids and position 2, 2 +
                    // 2 == 4 disables the arrow and the move then shows term 3.
                    if(termPosition+2 == wordIds.size() && System.currentTimeMillis() < prefs.getLong("terms_unlocked_using_rewarded_video_till", 0)) {
                        nextButton.setEnabled(false);
                        nextButton.setBackgroundResource(R.drawable.next_disable);
                    }
                    // At the last term with the unlock expired the premium dialog appears instead
                    // of a move; with the unlock still active the click does nothing.
                    if(wordIds.size() == termPosition+1) {
                        if(System.currentTimeMillis() > prefs.getLong("terms_unlocked_using_rewarded_video_till", 0)) {
                            showPremiumDialog();
                        }
                    } else {
                        termPosition++;
                        if (termPosition >= 0 && termPosition < wordIds.size())
                            showTerm();
                    }
                }
                // Any next click re-enables previous, because termPosition is never negative here.
                if (termPosition>= 0){
                    previousButton.setEnabled(true);
                    previousButton.setBackgroundResource(R.drawable.previous_arrow);
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Decrement first, then show if in range; stepping back always leaves a later
                // term, so next is re-enabled, and at position 0 previous is disabled.
                termPosition--;

                if (termPosition >= 0 && termPosition < wordIds.size())
                    showTerm();
                nextButton.setEnabled(true);
                nextButton.setBackgroundResource(R.drawable.next_arrow);

                if (termPosition==0){
                    previousButton.setEnabled(false);
                    previousButton.setBackgroundResource(R.drawable.previous_disable);
                }


            }
        });

        favoriteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Debounce: the button is disabled and re-enabled 800 ms later so rapid taps
                // cannot add and remove in quick succession.
                favoriteButton.setEnabled(false);
                final android.os.Handler handler = new android.os.Handler();
                Runnable enableAgain = new Runnable() {

                    public void run() {

                        favoriteButton.setEnabled(true);
                    }
                };
                handler.postDelayed(enableAgain, 800);

                // Toggles the favorite state for the current id in FavoritesStore and swaps the
                // icon to match the new state.
                if (FavoritesStore.getInstance().isFavorite(
                        wordIds.get(termPosition))) {
                    favoriteButton.setImageResource(R.drawable.add_edu);
                    FavoritesStore.getInstance().removeFavorite(
                            wordIds.get(termPosition));

                    AppUtils.onFavoriteRemoved(wordIds.get(termPosition));
                    Snackbar.make(view, R.string.removed_from_edubank, Snackbar.LENGTH_LONG).show();
                } else {
                    favoriteButton.setImageResource(R.drawable.added_edu);
                    FavoritesStore.getInstance().addFavorite(0,
                            wordIds.get(termPosition));
                    AppUtils.onFavoriteAdded(currentTerm, getString(R.string.app_name));

                    // The first favorite ever added shows the sign-in prompt and clears the flag.
                    // Later adds, once the stored rater time has passed, count up, and an add that
                    // finds the count already at 5 resets it, shows the app rater and pushes the
                    // next rater time one day ahead. Counts 0 through 4 each become one higher, so
                    // the sixth qualifying add shows the rater.
                    if (prefs.getBoolean("firebase_signin_first_time_ask_on_fav_add", true)) {
                        showSignInPrompt(true);
                        prefsEditor.putBoolean("firebase_signin_first_time_ask_on_fav_add", false).apply();
                    } else if (AppUtils.currentTime() >= prefs.getLong("stop apprater for days", 0)) {
                        if (prefs.getInt("for count no.for fav ", 0) >= 5) {
                            prefsEditor.putInt("for count no.for fav ", 0);
                            AppUtils.showAppRater(TermsDetailLargeImageActivity.this);
                            prefsEditor.putLong("stop apprater for days", AppUtils.getTimeAfterDays(1, prefs));
                            prefsEditor.apply();
                        } else {
                            prefsEditor.putInt("for count no.for fav ", prefs.getInt("for count no.for fav ", 0) + 1);
                            prefsEditor.apply();
                        }
                    }
                    showEdubankSnackbar(view);
                }
            }
        });

        // The toggle's checked state has already flipped when this runs, so isChecked true means
        // the user asked to stop.
        speakToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the engine finishes initializing are ignored.
                if(ttsReady) {
                    if (((ToggleButton) v).isChecked()) {
                        // Stop path: let the screen sleep again, stop the engine, restore the play
                        // and arrow states and cancel the polling runnable.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        speakToggle.setBackgroundResource(R.drawable.speak);
                        tts.stop();
                        autoplayButton.setBackgroundResource(R.drawable.play);
                        autoplayButton.setEnabled(true);
                        previousButton.setEnabled(true);
                        nextButton.setEnabled(true);
                        isSpeaking = false;
                        updateNavigationButtons();
                        if (speakHandler != null)
                            if (speakRunnable != null)
                                speakHandler.removeCallbacks(speakRunnable);
                    } else {
                        // Analytics failures are caught so that they cannot prevent speaking from
                        // starting.
                        try {
                            getWindow()
                                    .addFlags(
                                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            AppUtils.getAnalytics(TermsDetailLargeImageActivity.this)
                                    .logEvent("Audio Clicked");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Autoplay and both arrows are locked while a single term is read aloud.
                        autoplayButton.setBackgroundResource(R.drawable.play_disable);
                        autoplayButton.setEnabled(false);
                        previousButton.setEnabled(false);
                        nextButton.setEnabled(false);

                        if(wordIds.size() == 1) {
                            previousButton.setVisibility(View.INVISIBLE);
                            nextButton.setVisibility(View.INVISIBLE);
                        } else {
                            previousButton.setVisibility(View.VISIBLE);
                            nextButton.setVisibility(View.VISIBLE);
                        }
                        previousButton.setBackgroundResource(R.drawable.previous_disable);
                        nextButton.setBackgroundResource(R.drawable.next_disable);
                        speakToggle.setBackgroundResource(R.drawable.audiodisable1);
                        // Queues the term name, then the first section through speakNextSentence,
                        // which leaves speechIndex at 1.
                        tts.speak(termNameView.getText().toString(), TextToSpeech.QUEUE_ADD, null);
                        speechIndex = 0;
                        isSpeaking = true;
                        speakNextSentence();
                        // Polls every 800 ms, first run after 1 ms. Once the engine is quiet it
                        // speaks the next section, and when all are done it restores the idle UI
                        // and stops rescheduling. For a term with 3 sections, sections 1 and 2
                        // come from the poller, then index 3 equals the size and speech ends.
                        speakHandler = new Handler();
                        speakRunnable = new Runnable() {

                            public void run() {
                                if (!tts.isSpeaking()) {
                                    if (speechIndex < speechTexts.size()) {
                                        speakNextSentence();
                                    } else {
                                        getWindow().clearFlags(
                                                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                        tts.stop();
                                        speakToggle.setBackgroundResource(R.drawable.speak);
                                        speakToggle.setChecked(true);
                                        isSpeaking = false;
                                        speakHandler.removeCallbacks(speakRunnable);
                                        autoplayButton.setBackgroundResource(R.drawable.play);
                                        autoplayButton.setEnabled(true);
                                        previousButton.setEnabled(true);
                                        nextButton.setEnabled(true);
                                        updateNavigationButtons();
                                        return;
                                    }
                                }
                                speakHandler.postDelayed(this, 800);
                            }
                        };
                        speakHandler.postDelayed(speakRunnable, 1);
                    }
                }
            }
        });

        // Autoplay reads every section of the current term and then advances through the remaining
        // terms in wordIds until the last one is done or the user pauses.
        autoplayButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    AppUtils.getAnalytics(TermsDetailLargeImageActivity.this)
                            .logEvent("Autoplay Clicked");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(ttsReady){
                    // Starts only when nothing is speaking; any earlier autoplay runnable is
                    // removed and the engine stopped so two pollers never run together.
                    if (!isSpeaking) {
                        if (autoplayHandler != null){
                            if (autoplayRunnable != null)
                                autoplayHandler.removeCallbacks(autoplayRunnable);
                            if(tts!=null)
                                tts.stop();
                        }
                        // Play is swapped for pause, and the speak toggle and arrows are locked
                        // for the whole run.
                        autoplayButton.setEnabled(false);
                        autoplayButton.setVisibility(View.INVISIBLE);
                        autoplayPauseButton.setVisibility(View.VISIBLE);
                        speakToggle.setBackgroundResource(R.drawable.audiodisable);
                        speakToggle.setEnabled(false);
                        previousButton.setEnabled(false);
                        nextButton.setEnabled(false);
                        if(wordIds.size() == 1) {
                            previousButton.setVisibility(View.INVISIBLE);
                            nextButton.setVisibility(View.INVISIBLE);
                        } else {
                            previousButton.setVisibility(View.VISIBLE);
                            nextButton.setVisibility(View.VISIBLE);
                        }
                        previousButton.setBackgroundResource(R.drawable.previous_disable);
                        nextButton.setBackgroundResource(R.drawable.next_disable);

                        // Only the name is spoken here; sections start from the poller once the
                        // engine goes quiet.
                        speechIndex = 0;
                        tts.speak(termNameView.getText().toString(), TextToSpeech.QUEUE_ADD, null);
                        isSpeaking = true;

                        autoplayHandler = new Handler();
                        // Each tick, if isSpeaking has turned false the poller stops. Otherwise,
                        // once the engine is quiet, it speaks the next section, else moves to the
                        // next term (showTerm queues that term's name and first section because
                        // isSpeaking is true), else restores the idle UI. With 2 terms of 2
                        // sections each it speaks name A, A0, A1, then B, B0, B1 and ends.
                        autoplayRunnable = new Runnable() {

                            public void run() {
                                if (!tts.isSpeaking()) {
                                    if(isSpeaking==false){
                                        tts.stop();
                                        isSpeaking = false;
                                        autoplayHandler.removeCallbacks(autoplayRunnable);
                                        return;
                                    }
                                    if (speechIndex < speechTexts.size()) {
                                        speakNextSentence();
                                    } else if ((termPosition + 1) < wordIds.size()) {
                                        termPosition++;
                                        showTerm();
                                    } else {
                                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                        autoplayPauseButton.setVisibility(View.INVISIBLE);
                                        autoplayButton.setVisibility(View.VISIBLE);
                                        autoplayButton.setEnabled(true);
                                        autoplayHandler.removeCallbacks(autoplayRunnable);
                                        speakToggle.setBackgroundResource(R.drawable.speak);
                                        speakToggle.setEnabled(true);
                                        previousButton.setEnabled(true);
                                        nextButton.setEnabled(true);
                                        updateNavigationButtons();
                                        isSpeaking=false;
                                        tts.stop();
                                        return;
                                    }
                                } else {
                                    // While the engine is still talking, a cleared isSpeaking
                                    // stops the poller at once instead of waiting for the
                                    // utterance to end.
                                    if(isSpeaking==false){
                                        autoplayHandler.removeCallbacks(autoplayRunnable);
                                        tts.stop();
                                        return;
                                    }
                                }
                                autoplayHandler.postDelayed(this, 800);
                            }
                        };
                        autoplayHandler.postDelayed(autoplayRunnable, 1);

                    }
                }

            }
        });

        // Pause: clearing isSpeaking first lets the poller also stop if it runs again; the rest
        // restores the idle UI.
        autoplayPauseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isSpeaking = false;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                tts.stop();
                autoplayPauseButton.setVisibility(View.INVISIBLE);
                autoplayButton.setVisibility(View.VISIBLE);
                autoplayButton.setEnabled(true);
                autoplayHandler.removeCallbacks(autoplayRunnable);
                speakToggle.setBackgroundResource(R.drawable.speak);
                speakToggle.setEnabled(true);
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                updateNavigationButtons();
                return;
            }
        });

        try {
            initHandler = new Handler();
            // The engine is created on a short delay after onCreate; on successful init it uses
            // Locale.US and sets ttsReady, which unlocks the speak and autoplay clicks.
            initRunnable = new Runnable() {
                public void run() {
                    tts = new TextToSpeech(TermsDetailLargeImageActivity.this ,new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {
                            if(status != TextToSpeech.ERROR) {
                                tts.setLanguage(Locale.US);
                                ttsReady = true;
                            }
                        }
                    });
                    initHandler.removeCallbacks(initRunnable);
                }
            };

        } catch (Exception e) {
            e.printStackTrace();
        }
        initHandler.postDelayed(initRunnable, 10);
    }

    /**
     * Shows the added-to-favorites message with an action that opens FavoritesActivity.
     */
    private void showEdubankSnackbar(View view) {
        Snackbar snackbar = Snackbar.make(view, R.string.added_to_edubank, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.open_edubank, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent eduBankIntent = new Intent(TermsDetailLargeImageActivity.this, FavoritesActivity.class);
                eduBankIntent.putExtra("fromPage", "Detail Page");
                startActivity(eduBankIntent);
            }
        });
        snackbar.show();

    }

    /**
     * Recomputes arrow and autoplay state from wordIds size, termPosition, the premium flag,
     * navigationEnabled and the rewarded unlock time; called after speech stops and in onPause.
     */
    private void updateNavigationButtons() {

        // One-term lists hide both arrows and both autoplay buttons because there is nothing to
        // step through.
        if(wordIds.size() == 1) {
            previousButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
            autoplayButton.setVisibility(View.GONE);
            autoplayPauseButton.setVisibility(View.GONE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            autoplayButton.setVisibility(View.VISIBLE);
        }

        if (termPosition > 0){
            previousButton.setEnabled(true);
            previousButton.setBackgroundResource(R.drawable.previous_arrow);
        } else {
            previousButton.setEnabled(false);
            previousButton.setBackgroundResource(R.drawable.previous_disable);
        }

        // Gated free users: with the unlock expired next stays enabled on any list of more than
        // one id, so reaching the end triggers the premium dialog from the listener. With the
        // unlock active, and for premium or ungated users, next is enabled only before the last
        // term. With 3 ids at position 2, an expired unlock gives enabled and an active unlock
        // gives disabled.
        if(!prefs.getBoolean("ispremium",false) && navigationEnabled) {
            if(System.currentTimeMillis() > prefs.getLong("terms_unlocked_using_rewarded_video_till", 0)) {
                if(wordIds.size() == 1) {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.drawable.next_disable);
                } else {
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundResource(R.drawable.next_arrow);
                }
            } else {
                if((termPosition + 1)<wordIds.size()) {
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundResource(R.drawable.next_arrow);
                } else {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.drawable.next_disable);
                }
            }
        } else if((termPosition + 1)<wordIds.size()) {
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.next_arrow);
        } else {
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.next_disable);
        }
    }

    /**
     * Free users whose counter is 3 or more get an interstitial attempt. If it shows, the counter
     * resets and onAdClosed finishes later; if not, the counter grows and the screen finishes at
     * once. commit writes synchronously before finish.
     */
    @Override
    public void onBackPressed() {
        if (!prefs.getBoolean("ispremium",false) && prefs.getInt("for_termdetail_interstitial_counter",0)>=3) {
            if (showInterstitialAd(this)) {
                interstitialPending = true;
                prefsEditor.putInt("for_termdetail_interstitial_counter",0);
                prefsEditor.commit();
            } else {
                prefsEditor.putInt("for_termdetail_interstitial_counter",prefs.getInt("for_termdetail_interstitial_counter",0)+1);
                prefsEditor.commit();
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Logs a "<pageTitle> Page" event; onStop ends a timed event with the same name, so pageTitle
     * must not change in between.
     */
    @Override
    protected void onStart() {
        try {
            AppUtils.getAnalytics(
                    this).activityStarted(TermsDetailLargeImageActivity.this);
            AppUtils.getAnalytics(this)
                    .logEvent(pageTitle+" Page");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onResume() {
        resumeFlag = false;
        super.onResume();

    }

    @Override
    protected void onStop() {
        try {
            AppUtils.getAnalytics(
                    TermsDetailLargeImageActivity.this)
                    .endTimedEvent(pageTitle+" Page");
            AppUtils.getAnalytics(this)
                    .activityStopped(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * Leaving the screen stops the engine, cancels both pollers and resets every control to the
     * idle state, so speech never continues in the background.
     */
    @Override
    public void onPause() {
        if(tts!=null)
            tts.stop();
        autoplayPauseButton.setVisibility(View.INVISIBLE);
        autoplayButton.setVisibility(View.VISIBLE);
        autoplayButton.setBackgroundResource(R.drawable.play);
        if(speakHandler!=null)
            if(speakRunnable != null)
                speakHandler.removeCallbacks(speakRunnable);
        if (autoplayHandler != null)
            if (autoplayRunnable != null)
                autoplayHandler.removeCallbacks(autoplayRunnable);
        speakToggle.setBackgroundResource(R.drawable.speak);
        speakToggle.setEnabled(true);
        speakToggle.setChecked(true);
        autoplayButton.setEnabled(true);
        updateNavigationButtons();
        isSpeaking = false;

        // Word-of-the-day launches keep both autoplay buttons gone after the reset above.
        if(getIntent().getBooleanExtra("fromWOD", false)){
            autoplayButton.setVisibility(View.GONE);
            autoplayPauseButton.setVisibility(View.GONE);
        }

        super.onPause();
    }

    /**
     * Speaks the section at speechIndex: its title, then its description. A description containing
     * "_" is cut into parts at "#@#", and each part is trimmed to the text before its first "_",
     * joined with commas. "alpha_x#@#beta" becomes "alpha ,beta," and "alpha_x" becomes "alpha ,".
     * The spoken group is expanded and selected, and the index advances. Callers must ensure
     * speechIndex is below the list size.
     */
    private void speakNextSentence(){
        StringBuilder speech = new StringBuilder("");
        tts.speak(speechTexts.get(speechIndex), TextToSpeech.QUEUE_ADD, null);
        String pronounce = speechDescriptions.get(speechIndex);
        if (pronounce.contains("_")) {
            String[] phoneticList ;
            if(pronounce.contains("#@#")){
                String pronounceWithSeparator = pronounce+"#@#";
                phoneticList = pronounceWithSeparator.split("#@#");
            } else{
                phoneticList = new String[1];
                phoneticList[0]=pronounce;
            }
            for(int i = 0; i < phoneticList.length; i++){
                if (phoneticList[i].contains("_")) {
                    speech.append(phoneticList[i].substring(0,phoneticList[i].indexOf("_")) + " ,");
                } else{
                    speech.append(phoneticList[i] + ",");
                }
            }
        }
        if (pronounce.contains("_"))
            tts.speak(speech.toString(), TextToSpeech.QUEUE_ADD, null);
        else
            tts.speak(speechDescriptions.get(speechIndex), TextToSpeech.QUEUE_ADD, null);
        detailList.expandGroup(speechIndex);
        detailList.setSelectedGroup(speechIndex);
        speechIndex+=1;
    }

    /**
     * BePro opens PremiumActivity; Watch video calls showRewardedAd, and a finished reward comes
     * back through onRewardedAdFinished.
     */
    public void showPremiumDialog(){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(true);
        TextView customTitle = new TextView(this);
        customTitle.setText(R.string.kHeadHey);
        customTitle.setBackgroundColor(getResources().getColor(R.color.headerColor));
        customTitle.setPadding(10, 10, 10, 10);
        customTitle.setGravity(Gravity.CENTER);
        customTitle.setTextColor(Color.WHITE);
        customTitle.setTextSize(20f);
        alert.setCustomTitle(customTitle);
        alert.setMessage(R.string.go_bepro_or_watch_video);
        alert.setPositiveButton("BePro", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                Intent premiumIntent = new Intent(
                        TermsDetailLargeImageActivity.this, PremiumActivity.class);
                premiumIntent.putExtra("catname", "Term Premium");
                    premiumIntent.putExtra("fromPage", "Term Detail Page");
                    premiumIntent.putExtra("title", "Term Premium");
                startActivity(premiumIntent);
            }
        });

        alert.setNegativeButton(R.string.watch_video, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                showRewardedAd(TermsDetailLargeImageActivity.this);
            }
        });

        AlertDialog alertDialog = alert.show();
        // The buttons exist only after show(); clearing the transformation method draws their
        // labels exactly as written.
        Button premiumButton = alertDialog.findViewById(android.R.id.button1);
        premiumButton.setTransformationMethod(null);
        Button watchButton = alertDialog.findViewById(android.R.id.button2);
        watchButton.setTransformationMethod(null);
        TextView msgText = alertDialog.findViewById(android.R.id.message);
        msgText.setGravity(Gravity.CENTER);
        alertDialog.show();
    }

    /**
     * Loads the term at termPosition and refreshes everything shown for it: favorite icon, name,
     * sections, short list and image. It also continues speech when speech or autoplay is running.
     */
    private void showTerm(){

        speechIndex = 0;

        // Getting complete word object from 'TermRepository'
        currentTerm = TermRepository.getInstance().getTerm(wordIds.get(termPosition));

        // Showing whether the term is already a favourite
        if (FavoritesStore.getInstance().isFavorite(wordIds.get(termPosition))) {
            favoriteButton.setImageResource(R.drawable.added_edu);
        } else {
            favoriteButton.setImageResource(R.drawable.add_edu);
        }

        speakLayout.setVisibility(View.VISIBLE);
        detailList.setVisibility(View.VISIBLE);

        termName = currentTerm.getName();
        termNameView.setText(termName);

        speechTexts = currentTerm.getTitles();
        speechDescriptions = currentTerm.getDescriptions();
        detailList.setAdapter(new DetailExpandableAdapter(this, speechTexts, speechDescriptions));
        // Returning true consumes group clicks, so users cannot expand or collapse sections; only
        // speakNextSentence expands them.
        detailList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;
            }
        });
        detailList.setSelection(0);

        Term term = TermRepository.getInstance().getShortTerm(wordIds.get(termPosition));
        // Pending slide callbacks from the previous term are cancelled so they cannot move the
        // list after a new term is shown.
        if(slideOutHandler != null)
            slideOutHandler.removeCallbacksAndMessages(null);
        else
            slideOutHandler = new Handler();
        if(slideInHandler != null)
            slideInHandler.removeCallbacksAndMessages(null);
        else
            slideInHandler = new Handler();
        shortTermsList.setVisibility(View.INVISIBLE);
        if(term!=null){
            ArrayList<String> termSynonymList = term.getTitles();
            if(termSynonymList!=null && termSynonymList.size()>0){
                ArrayList<String> termAntonymList = term.getDescriptions();
                ArrayList<String> shortRows = new ArrayList<String>();
                // Rows pair titles and descriptions by index, so the description list must be at
                // least as long: "Mass" with "kg" gives "Mass: kg".
                for (int i = 0; i < termSynonymList.size(); i++)
                    shortRows.add(termSynonymList.get(i) + ": " + termAntonymList.get(i));
                shortTermsList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, shortRows));
                Runnable slideInStrings = new Runnable() {
                    @Override
                    public void run() {
                        shortTermsList.setVisibility(View.VISIBLE);
                        shortTermsList.animate().translationY(0);
                        shortListVisible = true;
                    }
                };
                Runnable slideOutStrings = new Runnable() {
                    @Override
                    public void run() {
                        shortTermsList.animate().translationY(shortTermsList.getHeight());
                        shortListVisible = false;
                    }
                };
                // The list slides in after 1.2 s and out again at 3 s, unless showTerm runs again
                // first and cancels both.
                slideInHandler.postDelayed(slideInStrings, 1200);
                slideOutHandler.postDelayed(slideOutStrings, 3000);
            }
        }

        // During speech or autoplay the new term's name and first section are queued right away.
        if (isSpeaking) {
            tts.speak(currentTerm.getName(), TextToSpeech.QUEUE_ADD, null);
            speakNextSentence();
        }

        // Loading image
        imageFileName = TermRepository.getInstance().getImageName(currentTerm.getImageId());
        // Loads the image whose name was just resolved from the term's image id.
        loadTermImage();
    }

    /**
     * Null or empty names skip the load entirely; otherwise the base class helper loads the named
     * file into the header image.
     */
    private void loadTermImage(){
        imageLoaded = false;
        if (imageFileName!=null &&  !imageFileName.equalsIgnoreCase("")) {
            if (termImage != null) {
                ActionBarImplementation.loadImage(TermsDetailLargeImageActivity.this, "https://storage.example/term_images/", imageFileName, termImage);
            }
        }

        termImage.setEnabled(true);

    }



    /**
     * Creates the parent directories, then writes the bitmap as a quality-100 JPEG. Errors are
     * only printed, and the path is returned either way.
     */
    private String saveBitmap(String path, Bitmap bmp) {
        try {
            File tFile = new File(path);
            File tParent = new File(tFile.getParent());
            tParent.mkdirs();
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(tFile);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * shutdown releases the engine created in the init runnable.
     */
    @Override
    protected void onDestroy() {

        // don't forget to shutdown!
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }

        super.onDestroy();
    }

    /**
     * Downloads imageFileName on a background thread, recycling any previous bitmap, and clears
     * the result for non-premium users when the term's free status is not 1. On the UI thread it
     * saves the bitmap under dbImagesPath and shows it only if imageFileName still equals the name
     * it started with. The activity field is dereferenced throughout, so it must be set before
     * execute.
     */
    class TermImageTask extends AsyncTask<Void, Void, String> {

        String imageUrl;

        TermsDetailLargeImageActivity activity;

        @Override
        protected String doInBackground(Void... params) {
            if(activity.termBitmap!=null){
                activity.termBitmap.recycle();
            }
            activity.termBitmap = null;
            imageUrl = activity.imageFileName;
            try{
                if(imageUrl!=null) {
                    // Spaces in the name are encoded, so "red ball.png" is requested as
                    // "red%20ball.png".
                    InputStream is = new URL("https://storage.example/term_images/" + imageUrl.replaceAll(" ", "%20")).openStream();
                    if (is != null) {
                        activity.termBitmap = BitmapFactory.decodeStream(is);
                    }
                }
            } catch(Exception e){
                e.printStackTrace();
                activity.termBitmap = null;
            }


            if (!activity.isPremium && activity.currentTerm.getFreeStatus()!=1){
                activity.termBitmap = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if(activity.termBitmap!=null && !activity.imageFileName.equalsIgnoreCase("")) {

                try {
                    activity.saveBitmap(activity.dbImagesPath + imageUrl, activity.termBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A mismatch means another term was shown while downloading, so the stale bitmap
                // is not displayed and the default drawable is used.
                if (imageUrl.equalsIgnoreCase(activity.imageFileName)) {
                    activity.termImage.setImageBitmap(activity.termBitmap);
                } else {
                    activity.termImage.setImageResource(R.drawable.detail_top);
                }
            } else {
                activity.termImage.setImageResource(R.drawable.detail_top);
            }

        }
    }

    /**
     * Finishes only for the interstitial started from onBackPressed; other ad closes leave the
     * screen open.
     */
    @Override
    public void onAdClosed(boolean adHasClosed) {
        if(adHasClosed && interstitialPending) {
            interstitialPending = false;
            finish();
        }
    }

    /**
     * A completed rewarded video restarts from SplashActivity with CLEAR_TOP and closes this
     * screen.
     */
    @Override
    public void onRewardedAdFinished(boolean adHasFinished) {
        if(adHasFinished) {
            Intent i = new Intent(getApplicationContext(), SplashActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_term_detail, menu);
        return true;
    }

    /**
     * The share item starts ShareTermTask; true is returned for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if(item.getItemId() == R.id.share_term){
            new ShareTermTask().execute();
        }
        return true;
    }

    /**
     * In the background it renders the detail layout (or the content root) to a bitmap, deletes
     * earlier share images and writes a new quality-90 JPEG. On the UI thread it opens a share
     * chooser with a subject, a text message and the image.
     */
    private class ShareTermTask extends AsyncTask<Void, Void, File> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected File doInBackground(Void... uri) {

            File file;
            View detailView;
            Bitmap bitmap;
            try {
                if (detailLayout==null)
                    detailView = getWindow().getDecorView().findViewById(android.R.id.content);
                else
                    detailView = detailLayout;

                detailView.setDrawingCacheEnabled(true);
                bitmap = AppUtils.getBitmapFromView(detailView);
                // App-specific external directory; missing directories are created before use.
                File tempFilesDir = new File(TermsDetailLargeImageActivity.this.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PODCASTS), "sharing/term_sharing_files/");
                if(!tempFilesDir.exists()){
                    tempFilesDir.mkdirs();
                }

                try {
                    if(tempFilesDir.isDirectory()) {
                        // Only files named trmd_*.jpg are removed, so each share leaves just the
                        // newest image.
                        File[] files = tempFilesDir.listFiles();
                        for(File f : files) {
                            if (f.getName().startsWith("trmd_") && f.getName().endsWith(".jpg")){
                                System.out.println("File deteted:"+f.getAbsolutePath());
                                f.delete();
                            }
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

                // The timestamp makes each name unique, for example trmd_ followed by the current
                // milliseconds and .jpg.
                file = new File(tempFilesDir.getAbsolutePath(), "trmd_"+System.currentTimeMillis()+".jpg");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            try {
                FileOutputStream fOut = null;
                try {
                    fOut = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                    fOut.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Closing in finally releases the stream even when compress or flush
                        // fails.
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                detailView.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return file;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);

            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_SUBJECT,
                    TermsDetailLargeImageActivity.this.getString(R.string.subject_prefix_android_text) + " " + TermsDetailLargeImageActivity.this.getString(R.string.app_name));
            String appShare = TermsDetailLargeImageActivity.this.getString(R.string.app_share_msg) + " : " + TermsDetailLargeImageActivity.this.termName;
            // The text holds the share message, the term name and the app's store listing address
            // built from the package name.
            share.putExtra(
                    Intent.EXTRA_TEXT,
                    appShare
                            + "\n\n"
                            + "https://play.google.com/store/apps/details?id="
                            + getPackageName()
            );

            share.setType("image/*");

            // With a null file the intent carries only subject and text, no stream.
            if (file != null) {
                Uri uri;
                // From Android N on, a FileProvider content Uri is used; the authority must match
                // a provider declared for the app, or getUriForFile throws.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(TermsDetailLargeImageActivity.this, "com.seltavik.ld.dict.physics.provider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                // The grant flags let the receiving app open the content Uri passed as
                // EXTRA_STREAM.
                share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_STREAM, uri);
            }

            startActivity(Intent.createChooser(share, "Share"));

        }

    }
}
