/*
 * Runs a term detail screen. It reads the launch intent to choose a list of word ids and a start
 * position, loads the term at that position from TermRepository, and pushes the term and the
 * button and icon states to a TermDetailView. The navigation handlers move termPosition and call
 * showCurrentTerm. The two speech modes, autoplay across terms and audio for one term, queue text
 * on a TextToSpeech engine and use Handler runnables that check every 800 ms whether speech has
 * finished. initialize must run before any handler, because it sets the activity, the view states,
 * wordIds and the delayed engine creation that the handlers rely on.
 */
package app.termdetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.seltavik.ld.dict.activity.ActionBarImplementation;
import com.seltavik.ld.dict.activity.ContributeActivity;
import com.seltavik.ld.dict.activity.FavoritesActivity;
import com.seltavik.ld.dict.archit.ui.activities.PremiumActivity;
import com.google.android.material.snackbar.Snackbar;

import app.resources.AppColors;
import app.resources.StyleIds;

import repository.TermRepository;
import view.TermDetailView;
import data.AppUtils;
import data.DictionaryStore;
import data.FavoriteStore;
import model.TermData;
import analytics.Analytics;
import progress.WordProgressTracker;
import helper.ActivityHelper;
import state.ButtonBackgroundState;
import state.EnableState;
import state.IconState;
import prefs.AppPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Only the view is set at construction. The activity, context, state objects, helpers and word
 * list stay null until initialize runs.
 */
public class TermDetailViewModel2 extends AndroidViewModel {
    private TermDetailView termView;
    /**
     * Both LiveData values are read once with getValue in loadCurrentTerm. No observer is
     * registered here, so later changes are not picked up.
     */
    private LiveData wordDetailLiveData;
    private LiveData extraLiveData;

    public TermData currentTerm;
    /**
     * When this term has a non-empty text list, showCurrentTerm records progress for it and shows
     * the related terms with a timed term list icon.
     */
    public TermData relatedTerm;

    /**
     * termTexts and termSpeechTexts come from currentTerm and are indexed together by speechIndex.
     * The loops bound speechIndex by termTexts.size(), so termSpeechTexts needs at least as many
     * entries.
     */
    private ArrayList termTexts;
    private ArrayList termSpeechTexts;
    private Activity activity;
    private Context appContext;

    private String categoryName;
    private String pageName;
    private boolean showContributeIcon = true;
    private boolean adsEnabled = true;
    /**
     * Holds Integer word ids, and each element is cast to Integer when read. After initialize it
     * is non-empty, or the activity has been finished.
     */
    public ArrayList wordIds;
    private String entityId = null;
    /**
     * Index into wordIds of the term on screen, changed by the next, previous and autoplay paths.
     */
    private int termPosition;
    /**
     * Index of the next termTexts entry to speak. showCurrentTerm resets it to 0, and each
     * speakNextTerm call advances it by one.
     */
    private int speechIndex;

    /**
     * Kept so that stopAutoplay can check the fromWOD extra later.
     */
    private Intent launchIntent;

    public TextToSpeech tts;
    /**
     * audioHandler and audioRunnable drive audio for a single term, autoplayHandler and
     * autoplayRunnable drive speech across terms, and uiHandler runs ttsInitRunnable to create the
     * engine.
     */
    private Handler audioHandler;
    private Handler autoplayHandler;
    private Handler uiHandler;
    private Runnable audioRunnable;
    private Runnable autoplayRunnable;
    private Runnable ttsInitRunnable;

    /**
     * Shared by both speech modes. While it is true, showCurrentTerm speaks each newly shown term,
     * onContributeClicked is blocked and onAutoplayClicked returns early. When it is false, the
     * autoplay loop stops at its next tick.
     */
    private boolean isAutoplaying = false;
    private boolean isManualNav;
    private boolean isWordOfDay = false;
    private boolean isPremium;
    /**
     * Set only by onTtsInit after a non-error status. onAutoplayClicked and onAudioToggled do
     * nothing while it is false.
     */
    private boolean ttsReady = false;
    /**
     * Always the negation of the last value passed to termView.setTermListVisible, in every method
     * that sets it.
     */
    private boolean isTermListShown = false;

    private ActivityHelper audioHelper;
    private WordProgressTracker wordDataHelper;

    /**
     * These three state objects are used directly only by readIntentExtras and
     * updateContributeIcon; the other updates go through termView.
     */
    private ButtonBackgroundState navigationButtons;
    private IconState iconsView;
    private EnableState enableView;


    /**
     * Both handlers are created lazily by showCurrentTerm and emptied on every term change.
     */
    private Handler hideListHandler;
    private Handler showIconHandler;

    public TermDetailViewModel2(Application application, TermDetailView termView) {
        super(application);
        this.termView = termView;
        isManualNav = true;
    }

    /**
     * termPosition must be within wordIds here, or wordIds.get throws IndexOutOfBoundsException.
     * currentTerm is whatever the term LiveData holds when the repository returns it.
     */
    private void loadCurrentTerm() {
        System.out.println("get single term detail allterms : -" + wordIds.get(termPosition) + " ,termPos:= " + termPosition);

        wordDetailLiveData =
                TermRepository.getInstance().getTermLiveData(wordIds, termPosition);
        extraLiveData = TermRepository.getInstance().getRelatedLiveData(wordIds, termPosition);
        currentTerm = (TermData) wordDetailLiveData.getValue();
        relatedTerm = (TermData) extraLiveData.getValue();

        termView.showTerm(currentTerm);
    }

    /**
     * The mode flags are tested in a fixed order: incentiveTermsPage, fromWOD, fromFavPage,
     * fromGcm, then the default. The first true flag wins. iconsView must already be assigned,
     * which initialize does before calling this method.
     */
    private void readIntentExtras(Intent intent) {
        showContributeIcon = intent.getBooleanExtra("showContributeIcon", true);
        iconsView.setContributeVisible(showContributeIcon);

        // Incentive pages hide navigation, turn off ads and hide the contribute icon.
        if (intent.getBooleanExtra("incentiveTermsPage", false)) {
            termView.setNavigationVisible(false);
            adsEnabled = false;
            showContributeIcon = false;
            iconsView.setContributeVisible(false);
            pageName = categoryName = intent.getStringExtra("catname");
            wordIds = intent.getIntegerArrayListExtra("wordIds");
        }
        else if (intent.getBooleanExtra("fromWOD", false)) {
            iconsView.setShareIconVisible(false);
            iconsView.setFavoriteIconVisible(false);
            adsEnabled = false;
            pageName = categoryName = intent.getStringExtra("catname");
            // Arrays.asList on one boxed int gives a one-element list, so this mode always has
            // exactly one word.
            wordIds = new ArrayList<>(Arrays.asList(intent.getIntExtra("wordsid", 0)));
        } else if (intent.getBooleanExtra("fromFavPage", false)) {
            termView.setNavigationVisible(false);
            adsEnabled = false;
            pageName = "EduBank Detail";
            categoryName = "EduBank";
            wordIds = intent.getIntegerArrayListExtra("wordIds");
        } else if (intent.getBooleanExtra("fromGcm", false)) {
            iconsView.setShareIconVisible(false);
            iconsView.setFavoriteIconVisible(false);
            adsEnabled = false;
            pageName = categoryName = intent.getStringExtra("catname");
            entityId = intent.getStringExtra("entityId");
            ArrayList wordIdList = new ArrayList<Integer>();
            // When present, entityId must be a decimal integer string. A missing or empty one
            // leaves the list empty, and initialize then closes the page.
            if (entityId != null && !entityId.equals("")) {
                wordIdList.add(Integer.parseInt(entityId));
            }
            wordIds = wordIdList;
        } else {
            categoryName = intent.getStringExtra("catname");
            pageName = intent.getBooleanExtra("fromsearch", false) ?
                    categoryName : "Detail";
            wordIds = intent.getIntegerArrayListExtra("wordIds");
        }
        // Applies to every mode and defaults to 0. For the one-word modes only 0 is a valid index.
        termPosition = intent.getIntExtra("termpos", 0);
    }

    public String getPageName() {
        return pageName;
    }

    public WordProgressTracker getWordDataHelper() {
        return wordDataHelper;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * The steps run in a fixed order. State is stored first, then the helpers are built and engine
     * creation is scheduled, then the extras are read, then the screen closes on an empty list,
     * and finally the controls are set and the first term is shown. Reading extras needs
     * iconsView, and showing a term needs wordIds and termPosition.
     */
    public void initialize(Intent intent, Context context,
                           ButtonBackgroundState navigationButtons, IconState iconsView, EnableState enableView) {
        this.appContext = context;
        // The passed Context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
        this.navigationButtons = navigationButtons;
        this.iconsView = iconsView;
        this.enableView = enableView;

        audioHelper = new ActivityHelper(activity);
        wordDataHelper = new WordProgressTracker(activity);
        isPremium = AppPreferences.isPremiumUser(context);

        // The engine is created 10 ms later, so ttsReady is still false when the first term is
        // shown.
        scheduleTtsInit();

        // launchIntent is set only for a non-null intent, and stopAutoplay reads it
        // unconditionally.
        if (intent != null) {
            launchIntent = intent;
            readIntentExtras(intent);
        }

        // An empty list, for example a push launch with an empty entityId, finishes the activity
        // and skips all view setup.
        if (wordIds.isEmpty()) {
            activity.finish();
            return;
        }

        termView.setIconVisible(IconState.IconKey.AUTOPLAYPAUSE_ICON, false);
        termView.setIconVisible(IconState.IconKey.AUTOPLAY_ICON, true);
        termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.AUTOPLAY_BG, true);

        updateNavButtons();
        updateContributeIcon();

        System.out.println("show term first time call");
        showCurrentTerm();
    }

    /**
     * The button is disabled for 800 ms so that quick repeated taps cannot toggle the state twice.
     * The word at termPosition is removed from favorites if it is already stored, or added with a
     * first argument of 0 otherwise. Each branch updates the button background, notifies AppUtils
     * and shows a snackbar; the add path's snackbar has an action that opens the favorites screen.
     */
    public void onFavoriteClicked(View view) {
        termView.setEnabled(EnableState.EnableKey.ADDTOFAV_ENABLE, false);
        new Handler().postDelayed(() -> enableFavoriteButton(), 800);

        if (FavoriteStore.getInstance().isFavorite(((Integer) wordIds.get(termPosition)))) {
            termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.ADD_TO_FAVORITE, false);
            FavoriteStore.getInstance().removeFavorite(((Integer) wordIds.get(termPosition)));
            AppUtils.onWordUnfavorited(((Integer) wordIds.get(termPosition)));
            Snackbar.make(view, StyleIds.removedFromFavoritesMessage,
                    Snackbar.LENGTH_LONG).show();
        } else {
            termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.ADD_TO_FAVORITE, true);
            FavoriteStore.getInstance().addFavorite(0, ((Integer) wordIds.get(termPosition)));
            AppUtils.notifyFavoriteAdded(currentTerm, activity.getString(StyleIds.favoritesLabel));

            // When the stored "is_firebase_login" flag is false and a login prompt is pending, the
            // pending flag is cleared.
            if (!ActionBarImplementation.getPreferences(appContext).getBoolean("is_firebase_login", false) &&
                    AppPreferences.isLoginPromptPending(appContext)) {
                AppPreferences.setLoginPromptPending(appContext, false);
            }
            showFavoriteSnackbar(view);
        }
    }

    /**
     * isAutoplaying is cleared first, so a loop tick that still runs stops itself. The blanket
     * enabling of previous and next is then corrected by updateNavButtons, based on the position
     * and the list size.
     */
    public void onAutoplayPauseClicked(View view) {
        isAutoplaying = false;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        tts.stop();

        termView.setIconVisible(IconState.IconKey.AUTOPLAYPAUSE_ICON, false);
        termView.setIconVisible(IconState.IconKey.AUTOPLAY_ICON, true);
        termView.setEnabled(EnableState.EnableKey.AUTOPLAY_ENABLE, true);
        autoplayHandler.removeCallbacks(autoplayRunnable);
        termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.SPEAK, true);
        termView.setEnabled(EnableState.EnableKey.SPEAK_ENABLE, true);
        termView.setEnabled(EnableState.EnableKey.PREVIOUS_ENABLE, true);
        termView.setEnabled(EnableState.EnableKey.NEXT_ENABLE, true);

        updateNavButtons();
    }

    /**
     * Keeping the screen on and logging happen before the readiness check, and any exception there
     * is only printed. The handler then cancels any earlier autoplay loop, locks the controls,
     * queues the word and starts the polling loop.
     */
    public void onAutoplayClicked(View view) {
        try {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            Analytics.getInstance(appContext).logClick("Autoplay Clicked");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Nothing more happens while the engine is not ready or a speech mode is already running.
        if (!ttsReady || isAutoplaying) return;

        if (autoplayHandler != null) {
            if (autoplayRunnable != null) {
                autoplayHandler.removeCallbacks(autoplayRunnable);
            }
            if (tts != null) tts.stop();
        }

        termView.setEnabled(EnableState.EnableKey.AUTOPLAY_ENABLE, false);
        termView.setIconVisible(IconState.IconKey.AUTOPLAY_ICON, false);
        termView.setIconVisible(IconState.IconKey.AUTOPLAYPAUSE_ICON, true);
        termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.SPEAK_DEFAULT, true);
        termView.setEnabled(EnableState.EnableKey.SPEAK_ENABLE, false);
        termView.setEnabled(EnableState.EnableKey.PREVIOUS_ENABLE, false);
        termView.setEnabled(EnableState.EnableKey.NEXT_ENABLE, false);

        // The previous and next icons stay visible only for lists with more than one word. Their
        // backgrounds are greyed either way.
        if (wordIds.size() == 1) {
            termView.setIconVisible(IconState.IconKey.PREVIOUS_ICON, false);
            termView.setIconVisible(IconState.IconKey.NEXT_ICON, false);
        } else {
            termView.setIconVisible(IconState.IconKey.PREVIOUS_ICON, true);
            termView.setIconVisible(IconState.IconKey.NEXT_ICON, true);
        }

        termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.PREVIOUS_BG, false);
        termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.NEXT_BG, false);

        // The word itself is queued here, and the first text is spoken on the loop's first idle
        // tick.
        speechIndex = 0;
        tts.speak(currentTerm.getWord(), TextToSpeech.QUEUE_ADD, null);
        isAutoplaying = true;

        autoplayHandler = new Handler();
        autoplayRunnable = new Runnable() {
            @Override
            public void run() {
                // Each idle tick does one of three things: it speaks the next text, moves to the
                // next term, or restores the controls after the last term. Example with 2 terms of
                // 3 texts each: after the word, ticks speak texts 0, 1 and 2 (speechIndex becomes
                // 3). Then termPosition goes from 0 to 1, and showCurrentTerm speaks the new word
                // and text 0. Two more ticks speak texts 1 and 2, and the next idle tick finds 1 +
                // 1 == 2 and ends the loop.
                if (!tts.isSpeaking()) {
                    if (!isAutoplaying) {
                        tts.stop();
                        isAutoplaying = false;
                        autoplayHandler.removeCallbacks(autoplayRunnable);
                        return;
                    }
                    if (speechIndex < termTexts.size()) {
                        speakNextTerm();
                    } else if (termPosition + 1 < wordIds.size()) {
                        termPosition++;
                        showCurrentTerm();
                    } else {
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        termView.setIconVisible(IconState.IconKey.AUTOPLAYPAUSE_ICON, false);
                        termView.setIconVisible(IconState.IconKey.AUTOPLAY_ICON, true);
                        termView.setEnabled(EnableState.EnableKey.AUTOPLAY_ENABLE, true);
                        autoplayHandler.removeCallbacks(autoplayRunnable);
                        termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.SPEAK, true);
                        termView.setEnabled(EnableState.EnableKey.SPEAK_ENABLE, true);
                        termView.setEnabled(EnableState.EnableKey.PREVIOUS_ENABLE, true);
                        termView.setEnabled(EnableState.EnableKey.NEXT_ENABLE, true);
                        updateNavButtons();
                        isAutoplaying = false;
                        tts.stop();
                        return;
                    }
                }
                // This check also runs while the engine is still speaking, so a pause ends the
                // loop at the next tick instead of waiting for speech to finish.
                if (!isAutoplaying) {
                    autoplayHandler.removeCallbacks(autoplayRunnable);
                    tts.stop();
                    return;
                }
                // The loop re-posts itself every 800 ms until one of the branches above returns.
                autoplayHandler.postDelayed(this, 800);
            }
        };
        // The first tick runs almost at once, after 1 ms.
        autoplayHandler.postDelayed(autoplayRunnable, 1);
    }


    /**
     * During autoplay a centered toast is shown instead. Otherwise ContributeActivity opens with
     * the current word, its id and its description. FLAG_ACTIVITY_SINGLE_TOP reuses that activity
     * if it is already on top.
     */
    public void onContributeClicked(View view) {
        if (isAutoplaying) {
            Toast toast = Toast.makeText(appContext, StyleIds.autoplayRunningMessage, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            Analytics.getInstance(appContext).logEvent("user_action", "Contribute clicked", "from term detail image");
            Intent contributeIntent = new Intent(appContext, ContributeActivity.class);
            contributeIntent.putExtra("fromPage", activity.getString(StyleIds.termDetailPageName));
            contributeIntent.putExtra("wordName", currentTerm.getWord());
            // The cast picks the Serializable putExtra overload, and an Integer satisfies it.
            contributeIntent.putExtra("WordID", (Serializable) wordIds.get(termPosition));
            System.out.println("contribute word id term page:- " + wordIds.get(termPosition));
            contributeIntent.putExtra("WordDesc", DictionaryStore.getInstance().getWordDescription(((Integer) wordIds.get(termPosition)).intValue()));
            contributeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(contributeIntent);
        }
    }

    /**
     * With premium or ads off, the position simply advances. Otherwise next is gated by the stored
     * ad time. Example with 5 words: at position 3 before the ad time, next is disabled because
     * the move lands on the last word. At position 4 after the ad time, the interstitial and the
     * premium dialog are shown and the position does not move.
     */
    public void onNextClicked(View view) {
        isManualNav = false;
        if (isPremium || !adsEnabled) {
            termPosition++;
            if (termPosition >= 0 && termPosition < wordIds.size()) {
                showCurrentTerm();
            }
            // After the move, next is disabled once the last word is reached.
            if (wordIds.size() == termPosition + 1) {
                termView.setEnabled(EnableState.EnableKey.NEXT_ENABLE, false);
                termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.NEXT_BG, false);

            }

        } else {
            if (termPosition + 2 == wordIds.size() &&
                    System.currentTimeMillis() < AppPreferences.getNextAdTime(appContext)) {
                termView.setEnabled(EnableState.EnableKey.NEXT_ENABLE, false);
                termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.NEXT_BG, false);
            }

            // On the last word, a tap only shows ads, and only when the current time is past the
            // stored ad time; before that time nothing happens.
            if (wordIds.size() == termPosition + 1) {
                if (System.currentTimeMillis() > AppPreferences.getNextAdTime(appContext)) {
                    termView.showInterstitial();
                    showPremiumDialog();
                }
            } else {
                termPosition++;
                if (termPosition >= 0 && termPosition < wordIds.size()) {
                    showCurrentTerm();
                }
            }
        }

        // After any next tap, previous is enabled again.
        if (termPosition >= 0) {
            termView.setEnabled(EnableState.EnableKey.PREVIOUS_ENABLE, true);
            termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.PREVIOUS_BG, true);
        }
    }

    /**
     * Moves back one word and always re-enables next. Previous is disabled when the first word is
     * reached.
     */
    public void onPreviousClicked(View view) {
        isManualNav = false;
        termPosition--;
        if (termPosition >= 0 && termPosition < wordIds.size()) {
            showCurrentTerm();
        }
        termView.setEnabled(EnableState.EnableKey.NEXT_ENABLE, true);
        termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.NEXT_BG, true);

        if (termPosition == 0) {
            termView.setEnabled(EnableState.EnableKey.PREVIOUS_ENABLE, false);
            termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.PREVIOUS_BG, false);
        }
    }

    /**
     * The checked state means idle. A tap that leaves the toggle checked stops speech and restores
     * the controls. A tap that unchecks it speaks only the current term: its word, then each text
     * in turn, without moving to another term. This mode sets the shared isAutoplaying flag, so
     * autoplay and contribute are blocked while it runs.
     */
    public void onAudioToggled(View view) {
        if (!ttsReady) return;

        ToggleButton toggle = (ToggleButton) view;
        if (toggle.isChecked()) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.SPEAK, true);
            tts.stop();
            termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.AUTOPLAY_BG, true);
            termView.setEnabled(EnableState.EnableKey.AUTOPLAY_ENABLE, true);
            termView.setEnabled(EnableState.EnableKey.PREVIOUS_ENABLE, true);
            termView.setEnabled(EnableState.EnableKey.NEXT_ENABLE, true);
            isAutoplaying = false;
            updateNavButtons();
            if (audioHandler != null && audioRunnable != null) {
                audioHandler.removeCallbacks(audioRunnable);
            }
        } else {
            try {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                Analytics.getInstance(appContext).logClick("Audio Clicked");
            } catch (Exception e) {
                e.printStackTrace();
            }
            termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.AUTOPLAY_BG, false);
            termView.setEnabled(EnableState.EnableKey.AUTOPLAY_ENABLE, false);
            termView.setEnabled(EnableState.EnableKey.PREVIOUS_ENABLE, false);
            termView.setEnabled(EnableState.EnableKey.NEXT_ENABLE, false);

            if (wordIds.size() == 1) {
                termView.setIconVisible(IconState.IconKey.PREVIOUS_ICON, false);
                termView.setIconVisible(IconState.IconKey.NEXT_ICON, false);
            } else {
                termView.setIconVisible(IconState.IconKey.PREVIOUS_ICON, true);
                termView.setIconVisible(IconState.IconKey.NEXT_ICON, true);
            }

            termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.PREVIOUS_BG, false);
            termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.NEXT_BG, false);
            termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.SPEAK_DEFAULT, false);

            // The word is queued before speechIndex is reset, and speakNextTerm then queues text 0
            // right after it.
            tts.speak(currentTerm.getWord(), TextToSpeech.QUEUE_ADD, null);
            speechIndex = 0;
            isAutoplaying = true;
            speakNextTerm();

            audioHandler = new Handler();
            audioRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!tts.isSpeaking()) {
                        // The polling stops after the last text of the current term. The loop
                        // never changes termPosition.
                        if (speechIndex < termTexts.size()) {
                            speakNextTerm();
                        } else {
                            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            // Re-checking the toggle returns it to its idle state, so the next tap
                            // starts audio again.
                            toggle.setChecked(true);
                            tts.stop();
                            termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.SPEAK, true);
                            isAutoplaying = false;
                            audioHandler.removeCallbacks(audioRunnable);
                            termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.AUTOPLAY_BG, true);
                            termView.setEnabled(EnableState.EnableKey.AUTOPLAY_ENABLE, true);
                            termView.setEnabled(EnableState.EnableKey.PREVIOUS_ENABLE, true);
                            termView.setEnabled(EnableState.EnableKey.NEXT_ENABLE, true);
                            updateNavButtons();
                            return;
                        }
                    }
                    audioHandler.postDelayed(this, 800);
                }
            };
            audioHandler.postDelayed(audioRunnable, 1);
        }
    }

    /**
     * The current flag is passed to setTermListVisible before the flag is flipped. Starting with
     * false, the icon is shown, the list is set to not visible and the flag becomes true.
     */
    public void onTermListToggled(View view) {
        if (isTermListShown) {
            termView.setTermListVisible(isTermListShown);
            isTermListShown = false;
        } else {
            termView.setIconVisible(IconState.IconKey.SHOW_TERM_LIST_ICON, true);
            termView.setTermListVisible(isTermListShown);
            isTermListShown = true;
        }
    }

    /**
     * The null checks let this run before the engine or either loop exists. Both loops are
     * cancelled and the controls are restored. For a word-of-day launch, both autoplay icons are
     * hidden afterwards.
     */
    public void stopAutoplay() {
        if (tts != null) tts.stop();
        termView.setIconVisible(IconState.IconKey.AUTOPLAYPAUSE_ICON, false);
        termView.setIconVisible(IconState.IconKey.AUTOPLAY_ICON, true);
        termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.AUTOPLAY_BG, true);

        if (audioHandler != null && audioRunnable != null) {
            audioHandler.removeCallbacks(audioRunnable);
        }
        if (autoplayHandler != null && autoplayRunnable != null) {
            autoplayHandler.removeCallbacks(autoplayRunnable);
        }

        termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.SPEAK, true);
        termView.setEnabled(EnableState.EnableKey.SPEAK_ENABLE, true);
        termView.setEnabled(EnableState.EnableKey.AUTOPLAY_ENABLE, true);
        updateNavButtons();
        isAutoplaying = false;

        if (launchIntent.getBooleanExtra("fromWOD", false)) {
            termView.setIconVisible(IconState.IconKey.AUTOPLAY_ICON, false);
            termView.setIconVisible(IconState.IconKey.AUTOPLAYPAUSE_ICON, false);
        }
    }

    /**
     * builder.show() builds and shows the dialog, and its views are then looked up by the standard
     * android.R ids for the message and the two buttons.
     */
    public void showPremiumDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
        builder.setCancelable(true);

        TextView titleText = new TextView(appContext);
        titleText.setText(StyleIds.premiumDialogTitle);
        titleText.setBackgroundColor(activity.getResources().getColor(AppColors.dialogTitleBackground));

        // setPadding takes pixels, while setTextSize(20) below is in scaled pixels.
        titleText.setPadding(10, 10, 10, 10); // Left, Top, Right, Bottom padding

        titleText.setGravity(Gravity.CENTER);

        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(20);
        builder.setCustomTitle(titleText);
        builder.setMessage(StyleIds.premiumDialogMessage);

        // The positive label is a literal string; the negative label comes from a resource.
        builder.setPositiveButton("BePro", (dialog, which) -> onPremiumClicked(dialog, which));
        builder.setNegativeButton(StyleIds.premiumDialogDismissLabel, (dialog, which) -> onNegativeClicked(dialog, which));

        Dialog dialog = builder.show();

        // A null transformation method shows the button labels exactly as given, with no automatic
        // capitalisation.
        Button negativeButton = dialog.findViewById(android.R.id.button2);
        negativeButton.setTransformationMethod(null);

        Button positiveButton = dialog.findViewById(android.R.id.button1);
        positiveButton.setTransformationMethod(null);

        TextView alertMsg = dialog.findViewById(android.R.id.message);
        alertMsg.setGravity(Gravity.CENTER);

        dialog.show();

    }

    /**
     * The dialog is dismissed before PremiumActivity is started, and the click is logged after the
     * start.
     */
    private void onPremiumClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent i = new Intent(appContext, PremiumActivity.class);
        i.putExtra("catname", "Term Premium");
        i.putExtra("fromPage", "Term Detail Page");
        i.putExtra("title", "Term Premium");
        activity.startActivity(i);
        Analytics.getInstance(appContext).logEvent("user_action", "premium clicked", "from term detail image");
    }

    /**
     * Declining only calls termView.closePrompt, since AlertDialog buttons already dismiss the
     * dialog.
     */
    private void onNegativeClicked(DialogInterface dialog, int which) {
        termView.closePrompt();
    }

    private void enableFavoriteButton() {
        termView.setEnabled(EnableState.EnableKey.ADDTOFAV_ENABLE, true);
    }

    /**
     * Any status other than ERROR counts as success. The language is set to US English and the
     * speech handlers are enabled.
     */
    private void onTtsInit(int status) {
        if (status != TextToSpeech.ERROR) {
            tts.setLanguage(Locale.US);
            ttsReady = true;
        }
    }

    /**
     * Runs from ttsInitRunnable. Initialisation finishes later through the listener, so ttsReady
     * stays false until onTtsInit runs.
     */
    private void initTextToSpeech() {
        tts = new TextToSpeech(appContext, status -> {
            onTtsInit(status);
        });
        uiHandler.removeCallbacks(ttsInitRunnable);
    }

    /**
     * Shutting down the engine releases it when the view model is cleared.
     */
    @Override
    protected void onCleared() {
        if (tts != null) {
            tts.shutdown();
        }
    }

    /**
     * Uses the tapped view's context to open the favorites screen as single-top, then logs the
     * click.
     */
    private void onFavoritesSnackbarClicked(View view) {
        Context context = view.getContext();
        Intent favIntent = new Intent(context, FavoritesActivity.class);
        favIntent.putExtra("fromPage", "Detail Page");
        favIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(favIntent);
        Analytics.getInstance(context).logEvent("user_action", "Favourites clicked", "from term detail image");
        System.out.println("EdubankFlow : call to open fav from detail page through snackbar.");
    }

    /**
     * Posted 1200 ms after a term with related texts is shown, to reveal the term list icon.
     */
    private void showTermListIcon() {
        termView.setIconVisible(IconState.IconKey.SHOW_TERM_LIST_ICON, true);
        termView.setTermListVisible(false);
        isTermListShown = true;
    }

    /**
     * Posted 3000 ms after the same term is shown, to set the list visibility back.
     */
    private void hideTermListIcon() {
        termView.setTermListVisible(true);
        isTermListShown = false;
    }

    /**
     * Queues termTexts[speechIndex] and then its spoken form from termSpeechTexts, highlights that
     * index and advances speechIndex. The caller must keep speechIndex below termTexts.size(). An
     * entry without '_' is spoken unchanged.
     */
    private void speakNextTerm() {
        StringBuilder cleanedSpeech = new StringBuilder("");
        tts.speak((String) termTexts.get(speechIndex), TextToSpeech.QUEUE_ADD, null);
        String element = (String) termSpeechTexts.get(speechIndex);
        // For "#@#"-separated entries, only the part before '_' of each entry is spoken
        if (element.contains("_")) {
            String[] parts;
            if (element.contains("#@#")) {
                // A trailing "#@#" is added before splitting, and split drops trailing empty
                // strings, so no extra part appears. Example: "cat_n#@#dog" gives "cat ,dog,", and
                // "run_v" alone gives "run ,".
                parts = (element += "#@#").split("#@#");
            } else {
                parts = new String[]{element};
            }
            for (int i = 0; i < parts.length; ++i) {
                if (parts[i].contains("_")) {
                    String part = parts[i];
                    cleanedSpeech.append(part.substring(0, part.indexOf("_")) + " ,");
                    continue;
                }
                cleanedSpeech.append(parts[i] + ",");
            }
        }
        String textToSpeak = element.contains("_") ?
                cleanedSpeech.toString() : (String) termSpeechTexts.get(speechIndex);
        tts.speak(textToSpeak, TextToSpeech.QUEUE_ADD, null);
        termView.highlightSpeechIndex(speechIndex);
        ++speechIndex;
    }

    /**
     * Engine creation is posted 10 ms later on the calling thread's looper, which keeps it out of
     * initialize itself.
     */
    private void scheduleTtsInit() {
        try {
            uiHandler = new Handler();
            ttsInitRunnable = new Runnable() {
                @Override
                public void run() {
                    initTextToSpeech();
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
        uiHandler.postDelayed(ttsInitRunnable, 10);
    }

    /**
     * With premium or ads off, the last word disables next and returns without changing
     * contribute; any other word enables contribute. With ads on, contribute is disabled only when
     * the list has one word. Example: premium with 3 words at position 2 disables next and leaves
     * contribute as it was.
     */
    private void updateContributeIcon() {
        if (AppPreferences.isPremiumUser(appContext) || !adsEnabled) {
            if (wordIds.size() == termPosition + 1) {
                enableView.setNextEnabled(false);
                navigationButtons.setNextBackground(false);
                return;
            }
            iconsView.setContributeEnabled(true);
            return;
        }
        if (wordIds.size() == 1) {
            iconsView.setContributeEnabled(false);
        } else {
            iconsView.setContributeEnabled(true);
        }
    }


    private void showFavoriteSnackbar(View view) {
        Snackbar snackbar = Snackbar.make(view, StyleIds.addedToFavoritesMessage, Snackbar.LENGTH_LONG)
                .setAction(StyleIds.viewFavoritesAction, v -> {
                    onFavoritesSnackbarClicked(v);
                });
        snackbar.show();
    }


    /**
     * Central refresh for every term change. The caller must keep termPosition within wordIds. It
     * resets speech, loads the term, sets the favorite background, passes the texts to the view
     * and restarts the related-terms timers.
     */
    private void showCurrentTerm() {
        speechIndex = 0;
        loadCurrentTerm();
        if (FavoriteStore.getInstance().isFavorite(((Integer) wordIds.get(termPosition)))) {
            termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.ADD_TO_FAVORITE, true);
        } else {
            termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.ADD_TO_FAVORITE, false);
        }
        termTexts = currentTerm.getTexts();
        termSpeechTexts = currentTerm.getSpeechTexts();

        System.out.println("show term send data to adapter");
        termView.setTermTexts(termTexts, termSpeechTexts);

        // removeCallbacksAndMessages(null) clears everything posted to these handlers, so fast
        // navigation cannot let an earlier term's show or hide timers fire on the new term.
        if (hideListHandler != null) {
            hideListHandler.removeCallbacksAndMessages(null);
        } else {
            hideListHandler = new Handler();
        }
        if (showIconHandler != null) {
            showIconHandler.removeCallbacksAndMessages(null);
        } else {
            showIconHandler = new Handler();
        }
        termView.setIconVisible(IconState.IconKey.SHOW_TERM_LIST_ICON, false);

        // Only a related term with texts records progress and gets the delayed icon show and list
        // hide.
        if (relatedTerm != null) {
            ArrayList relatedTexts = relatedTerm.getTexts();
            if (relatedTexts != null && relatedTexts.size() > 0) {
                wordDataHelper.recordProgress(relatedTerm);
                termView.showRelatedTerms();
                Runnable showRunnable = () -> showTermListIcon();
                Runnable hideRunnable = () -> hideTermListIcon();
                showIconHandler.postDelayed(showRunnable, 1200);
                hideListHandler.postDelayed(hideRunnable, 3000);
            }
        }
        termView.setTermCount(termTexts.size());
        // In either speech mode the new term's word and first text are queued at once. speechIndex
        // becomes 1, so the polling loop continues from text 1.
        if (isAutoplaying) {
            tts.speak(currentTerm.getWord(), TextToSpeech.QUEUE_ADD, null);
            speakNextTerm();
        }
    }

    /**
     * Recomputes the navigation icons and buttons from the list size and termPosition. A one-word
     * list hides previous, next and both autoplay icons.
     */
    private void updateNavButtons() {
        if (wordIds.size() == 1) {
            termView.setIconVisible(IconState.IconKey.PREVIOUS_ICON, false);
            termView.setIconVisible(IconState.IconKey.NEXT_ICON, false);
            termView.setIconVisible(IconState.IconKey.AUTOPLAY_ICON, false);
            termView.setIconVisible(IconState.IconKey.AUTOPLAYPAUSE_ICON, false);
        } else {
            termView.setIconVisible(IconState.IconKey.PREVIOUS_ICON, true);
            termView.setIconVisible(IconState.IconKey.NEXT_ICON, true);
            termView.setIconVisible(IconState.IconKey.AUTOPLAY_ICON, true);
        }
        if (termPosition > 0) {
            termView.setEnabled(EnableState.EnableKey.PREVIOUS_ENABLE, true);
            termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.PREVIOUS_BG, true);
        } else {
            termView.setEnabled(EnableState.EnableKey.PREVIOUS_ENABLE, false);
            termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.PREVIOUS_BG, false);
        }
        // When no ad is due, next is enabled only if another word follows. When an ad is due, next
        // stays enabled even on the last word, unless the list has a single word, so a tap there
        // reaches the ad branch of onNextClicked. Example: 5 words at position 4 after the ad time
        // leaves next enabled.
        if (AppPreferences.isPremiumUser(appContext) || !adsEnabled || System.currentTimeMillis() <= AppPreferences.getNextAdTime(appContext)) {
            if (termPosition + 1 < wordIds.size()) {
                termView.setEnabled(EnableState.EnableKey.NEXT_ENABLE, true);
                termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.NEXT_BG, true);
            } else {
                termView.setEnabled(EnableState.EnableKey.NEXT_ENABLE, false);
                termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.NEXT_BG, false);
            }
        } else if (wordIds.size() == 1) {
            termView.setEnabled(EnableState.EnableKey.NEXT_ENABLE, false);
            termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.NEXT_BG, false);
        } else {
            termView.setEnabled(EnableState.EnableKey.NEXT_ENABLE, true);
            termView.setButtonBackground(ButtonBackgroundState.ButtonBgKey.NEXT_BG, true);
        }
    }

}
