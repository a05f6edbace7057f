/*
 * Drives a screen that shows one dictionary term at a time from a list of word ids, and can read
 * terms aloud. init must run first: it stores the activity, the three UI state holders and the
 * presenter's targets, reads the launch intent into wordIds, termPos and the title, then loads and
 * shows the term at termPos. Next and Previous move termPos and call showCurrentTerm again, which
 * reloads the term from TermRepository and sends it to the presenter. Speech uses one TextToSpeech
 * engine and two Handler loops that poll every 800 ms: autoplay walks the whole list, and the
 * audio toggle reads only the current term. The isAutoplaying flag is shared by both loops and by
 * the click handlers, and free users meet a premium dialog at the end of the list.
 */
package app.termdetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.seltavik.ld.dict.activity.FullScreenViewActivity;
import com.seltavik.ld.dict.archit.ui.activities.PremiumActivity;

import analytics.Analytics;
import data.AppUtils;
import data.DictionaryStore;
import data.FavoriteStore;
import helper.ActivityHelper;
import model.TermData;
import prefs.AppPreferences;
import presenter.TermDetailPresenter;
import repository.TermRepository;
import app.resources.AppColors;
import app.resources.StyleIds;
import state.ButtonBackgroundState;
import state.EnableState;
import state.IconState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class TermDetailViewModel extends AndroidViewModel {
	
	/**
	 * termGroups and termChildren are parallel lists taken from currentTerm: index i of each holds
	 * one group heading and its content, and speakIndex walks both together.
	 */
	public ArrayList<String> termChildren;
	public ArrayList<String> termGroups;
	public TermData currentTerm;
	/**
	 * Read from the intent's showContributeIcon extra, and forced to false for the incentive terms
	 * page.
	 */
	public boolean showContributeIcon = true;
	
	private Activity activity;
	private ActivityHelper activityHelper;
	private Context context;
	
	/**
	 * When true, a free user whose premium trial has expired gets the premium dialog instead of
	 * moving past the last word. Only the default branch of loadIntent leaves it true.
	 */
	private boolean limitNavigation = true;
	/**
	 * Shared by the autoplay and audio loops and the click handlers. The autoplay runnable reads
	 * it on every tick and stops once it is false.
	 */
	private boolean isAutoplaying = false;
	/**
	 * Set only by onTtsInit on a successful init. Until then the autoplay and audio handlers do
	 * nothing.
	 */
	private boolean ttsReady = false;
	
	/**
	 * termPos indexes wordIds for the term on screen, and speakIndex is the next group of that
	 * term to be spoken.
	 */
	private int termPos;
	private int speakIndex;
	private String catName;
	private String entityId;
	private String pageTitle;
	
	/**
	 * Snapshot taken in init and read only by onNextClicked. The other methods read
	 * AppPreferences.isPremium afresh on each call.
	 */
	private boolean isPremium;
	
	public TextToSpeech textToSpeech;
	
	/**
	 * The autoplay pair runs the whole-list loop from onAutoplayClicked, and the audio pair runs
	 * the single-term loop from onAudioToggled.
	 */
	private Handler autoplayHandler;
	private Handler audioHandler;
	private Runnable autoplayRunnable;
	private Runnable audioRunnable;
	
	private LiveData termLiveData;
	/**
	 * Starts empty so that init can detect a launch that supplied no ids and finish the activity.
	 */
	private ArrayList<Integer> wordIds = new ArrayList<>();
	
	private TermDetailPresenter presenter;	
	private ButtonBackgroundState buttonBgState;
	private IconState iconState;
	private EnableState enableState;
	
	/**
	 * Kept so that stopAllPlayback can re-check the fromWOD extra. It is set only when init
	 * receives a non-null intent.
	 */
	private Intent launchIntent;
	
	public TermDetailViewModel(Application application, TermDetailPresenter presenter) {
		super(application);
		this.presenter = presenter;
	}	
		
	/**
	 * Chooses the launch source by testing boolean extras in a fixed order: incentiveTermsPage,
	 * fromWOD, fromFavPage, fromGcm, then a default branch. The first one that is true wins, and
	 * each branch sets catName, pageTitle, wordIds, navigation limits and icon visibility for that
	 * source.
	 */
	private void loadIntent(Intent intent) {
		showContributeIcon = intent.getBooleanExtra("showContributeIcon", true);
		
		// Applied before the branches because the incentive branch overrides it and sets it again.
		iconState.setContributeVisible(showContributeIcon);
		
		if (intent.getBooleanExtra("incentiveTermsPage", false)) {
			presenter.setStandaloneTerm(false);
			showContributeIcon = false;
			iconState.setContributeVisible(showContributeIcon);
			limitNavigation = false;
			catName = intent.getStringExtra("catname");
			pageTitle = catName;
			wordIds = intent.getIntegerArrayListExtra("wordIds");
		} else if (intent.getBooleanExtra("fromWOD", false)) {
			iconState.setAutoplayVisible(false);
			iconState.setAutoplayPauseVisible(false);			
			limitNavigation = false;
			presenter.setStandaloneTerm(true);
			catName = intent.getStringExtra("catname");
			pageTitle = catName;
			
			// A word-of-the-day launch shows exactly one term, and its id defaults to 0 when the
			// wordsid extra is absent.
			int wordId = intent.getIntExtra("wordsid", 0);
			wordIds = new ArrayList<>(Arrays.asList(wordId));
		} else if (intent.getBooleanExtra("fromFavPage", false)) {
			presenter.setStandaloneTerm(false);
			limitNavigation = false;
			catName = "EduBank";
			pageTitle = "EduBank Detail";
			wordIds = intent.getIntegerArrayListExtra("wordIds");
		} else if (intent.getBooleanExtra("fromGcm", false)) {			
			iconState.setAutoplayVisible(false);
			iconState.setAutoplayPauseVisible(false);
			presenter.setStandaloneTerm(true);
			
			limitNavigation = false;
			catName = intent.getStringExtra("catname");
			pageTitle = catName;
			
			entityId = intent.getStringExtra("entityId");
			
			ArrayList<Integer> wordIdList = new ArrayList<>();
			// The id is parsed only when it is not null, not empty and not the text "null" in any
			// case. Otherwise the list stays empty and init finishes the activity.
			// Integer.parseInt throws NumberFormatException on non-numeric text.
			if (!(entityId == null) && !(entityId.equalsIgnoreCase("")) && !(entityId.equalsIgnoreCase("null"))) {
				wordIdList.add(Integer.parseInt(entityId));
			}
			
			wordIds = wordIdList;
		} else {
			catName = intent.getStringExtra("catname");
			
			if (intent.getBooleanExtra("fromsearch", false)) {
				pageTitle = catName;
			} else {
				pageTitle = "Detail";
			}
			
			wordIds = intent.getIntegerArrayListExtra("wordIds");
		}
				
		// Applies to every branch and defaults to 0, which is the first word in the list.
		termPos = intent.getIntExtra("termpos", 0);
	}
	
	/**
	 * Positive-button handler of the premium dialog: it closes the dialog, opens PremiumActivity
	 * with fixed source extras, then logs the click.
	 */
	private void onPremiumClicked(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		Intent i = new Intent(activity, PremiumActivity.class);
		i.putExtra("catname", "Term Premium");
		i.putExtra("fromPage", "Term Detail Page");
		i.putExtra("title", "Term Premium");
		activity.startActivity(i);
		
		Analytics analytics = Analytics.getInstance(context);
		analytics.logEvent("user_action", "premium clicked", "from term detail");		
	}
	
	/**
	 * Negative-button handler: it only tells the presenter that the dialog was cancelled.
	 */
	private void onPremiumDeclined(DialogInterface dialog, int which) {
		presenter.onPremiumDialogCancelled();
	}
	
	/**
	 * Runs 800 ms after onFavoriteClicked disabled the favorite button.
	 */
	private void enableAddToFavorite() {
		presenter.setEnabled(EnableState.EnableKey.ADDTOFAV_ENABLE, true);
	}
	
	/**
	 * Any status other than ERROR counts as success. The engine is set to US English before
	 * ttsReady allows playback.
	 */
	private void onTtsInit(int status) {
		if (status != TextToSpeech.ERROR) {
			textToSpeech.setLanguage(Locale.US);
			ttsReady = true;
		}
	}
	
	/**
	 * Queues the group heading at speakIndex, then the matching child text, both with QUEUE_ADD so
	 * they play after anything already queued. It then highlights that group and advances
	 * speakIndex. Callers must keep speakIndex below termGroups.size().
	 */
	private void speakCurrentTerm() {
		StringBuilder speechText = new StringBuilder("");
			
		textToSpeech.speak(termGroups.get(speakIndex), TextToSpeech.QUEUE_ADD, null);
				
		String child = termChildren.get(speakIndex);
						
		// A child may hold several "#@#"-separated entries; only the part before "_" is spoken
		if (child.contains("_")) {
			String[] entries = null;
			
			// Example: the child "apple_x#@#pear" splits into "apple_x" and "pear", and becomes
			// the text "apple ,pear," to speak.
			if (child.contains("#@#")) {
				// String.split drops the trailing empty piece this adds, so entries holds only the
				// real entries.
				child += "#@#";

				entries = child.split("#@#");

				for (int j = 0; j < entries.length; j++) {
					if (entries[j].contains("_")) {
						entries[j] = entries[j].substring(0, entries[j].indexOf("_"));
						speechText.append(entries[j] + " ,");
					} else {
						speechText.append(entries[j] + ",");
					}
				}
			} else {
				// A single entry with no separator is cut at its first "_", so "salt_2" is spoken
				// as "salt ,".
				entries = new String[1];
				entries[0] = child;
				entries[0] = entries[0].substring(0, entries[0].indexOf("_"));

				speechText.append(entries[0] + " ,");
			}					
		}
		
		// A child with no "_" is spoken unchanged. One with a "_" uses the trimmed text built
		// above.
		if (child.contains("_")) {
			textToSpeech.speak(speechText.toString(), TextToSpeech.QUEUE_ADD, null);
		} else {
			textToSpeech.speak(termChildren.get(speakIndex), TextToSpeech.QUEUE_ADD, null);
		}
		
		presenter.highlightSpokenItem(speakIndex);
		
		// The polling loops rely on this increment to reach the next group, or the end of the
		// term, on their next tick.
		speakIndex++;
	}
	
	/**
	 * An exception from the constructor is printed and ttsReady stays false, so the speech
	 * controls stay inactive.
	 */
	private void initTts() {
		try {
			textToSpeech = new TextToSpeech(context, this::onTtsInit);			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Releases the engine when the ViewModel is cleared. The null check covers a failed initTts.
	 */
	@Override
	protected void onCleared() {
		if (textToSpeech != null) {
			textToSpeech.shutdown();
		}
	}
	
	/**
	 * For free users the Next icon is hidden only when the list has one word. For premium users,
	 * reaching the last position disables and greys Next directly through enableState and
	 * buttonBgState rather than through the presenter.
	 */
	private void updateNextButton() {
		if (!AppPreferences.isPremium(context)) {
			if (wordIds.size() == 1) {							
				iconState.setNextVisible(false);
			} else {							
				iconState.setNextVisible(true);
			}
		} else {
			if (wordIds.size() == (termPos + 1)) {
				enableState.setNextEnabled(false);
				buttonBgState.setNextBackground(false);
			} else {
				iconState.setNextVisible(true);
			}
		}
	}
	
	/**
	 * Resets speakIndex, loads the term at termPos, then sets the nutrient icon, the favorite
	 * background and the group list. The caller must have put termPos in range.
	 */
	private void showCurrentTerm() {			
		speakIndex = 0;
		
		loadTermDetail();
		
		// The nutrient icon appears only when the running app has this exact package name and
		// DictionaryStore supports the term's id.
		if (context.getPackageName().equalsIgnoreCase("com.ma.ld.dict.ingredients") && 
				DictionaryStore.getInstance().isNutrientSupported(currentTerm.getId())) {
			presenter.setIconVisible(IconState.IconKey.NUTRIENT_ICON, true);
		} else {
			presenter.setIconVisible(IconState.IconKey.NUTRIENT_ICON, false);
		}
		
		if (FavoriteStore.getInstance().isFavorite(wordIds.get(termPos))) {
			presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.ADD_TO_FAVORITE, true);
		} else {
			presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.ADD_TO_FAVORITE, false);
		}
		
		termGroups = currentTerm.getGroups();
		
		termChildren = currentTerm.getChildren();
		
		// Reading index 0 requires the term to have at least one group and one child.
		System.out.println("termGrp : " + termGroups.get(0) + " termchild:- " + termChildren.get(0) + "termImageName : - " + currentTerm.getImageName());
		
		presenter.showTermGroups(termGroups, termChildren);
		presenter.setGroupCount(termGroups.size());
		
		// During autoplay, a newly shown term queues its name and its first group, so the autoplay
		// loop carries on from speakIndex 1.
		if (isAutoplaying) {
			textToSpeech.speak(currentTerm.getName(), TextToSpeech.QUEUE_ADD, null);
			speakCurrentTerm();
		}
	}
	
	/**
	 * Sets visibility, enabled state and background of the navigation and autoplay controls from
	 * the list size and termPos. A one-word list hides Next, Previous and both autoplay icons.
	 */
	private void updateNavButtons() {
		if (wordIds.size() == 1) {							
			presenter.setIconVisible(IconState.IconKey.NEXT_ICON, false);
			presenter.setIconVisible(IconState.IconKey.PREVIOUS_ICON, false);		
			presenter.setIconVisible(IconState.IconKey.AUTOPLAY_ICON, false);
			presenter.setIconVisible(IconState.IconKey.AUTOPLAYPAUSE_ICON, false);
		} else {
			presenter.setIconVisible(IconState.IconKey.NEXT_ICON, true);
			presenter.setIconVisible(IconState.IconKey.PREVIOUS_ICON, true);
			presenter.setIconVisible(IconState.IconKey.AUTOPLAY_ICON, true);
		}
		
		if (termPos > 0) {
			presenter.setEnabled(EnableState.EnableKey.PREVIOUS_ENABLE, true);
			presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.PREVIOUS_BG, true);
		} else {
			presenter.setEnabled(EnableState.EnableKey.PREVIOUS_ENABLE, false);
			presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.PREVIOUS_BG, false);
		}
		
		// A free, limited user with an expired trial keeps Next enabled whenever the list has more
		// than one word, even on the last word, so that onNextClicked can show the premium dialog.
		// Example: with 5 words and termPos 4, Next stays enabled here, while in the other branch
		// 4 + 1 < 5 fails and Next is disabled.
		if (!AppPreferences.isPremium(context) && limitNavigation &&
				System.currentTimeMillis() > AppPreferences.getPremiumExpiry(context)) {					
			if (wordIds.size() == 1) {							
				presenter.setEnabled(EnableState.EnableKey.NEXT_ENABLE, false);
				presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.NEXT_BG, false);
			} else {							
				presenter.setEnabled(EnableState.EnableKey.NEXT_ENABLE, true);
				presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.NEXT_BG, true);
			}
		} else {
			if ((termPos + 1) < wordIds.size()) {
				presenter.setEnabled(EnableState.EnableKey.NEXT_ENABLE, true);
				presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.NEXT_BG, true);
				presenter.setIconVisible(IconState.IconKey.NEXT_ICON, true);
			} else {
				presenter.setEnabled(EnableState.EnableKey.NEXT_ENABLE, false);
				presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.NEXT_BG, false);
			}
		}
	}
	
	// Load from repo
	private void loadTermDetail() {
		System.out.println("get single term detail allterms : -" + wordIds.get(termPos) + " ,termPos:= " + termPos);				
		
		// The repository gets the whole id list plus the position. getValue returns whatever the
		// LiveData holds right now, with no observer, so currentTerm is null if no value has been
		// set yet.
		termLiveData = TermRepository.getInstance().getTermDetail(wordIds, termPos);
		currentTerm = (TermData) termLiveData.getValue();
		presenter.showTerm(currentTerm);
	}
	
	public String getCatName() {
		return catName;
	}
	
	/**
	 * Must be called before any click handler, because it sets activity, context and the state
	 * holders. The context is cast to Activity, so it must be one. The state holders are assigned
	 * before loadIntent because loadIntent writes to iconState.
	 */
	public void init(Intent intent, Context context, ButtonBackgroundState buttonBgState, 
			IconState iconState, EnableState enableState) {
		this.activity = (Activity) context;		
		this.context = context;
				
		this.buttonBgState = buttonBgState;
		this.iconState = iconState;
		this.enableState = enableState;
		
		activityHelper = new ActivityHelper(activity);
		// Read once here for onNextClicked.
		isPremium = AppPreferences.isPremium(context); 
		
		// Initialisation is asynchronous: ttsReady only flips when onTtsInit runs later.
		initTts();
		
		if (intent != null) {
			launchIntent = intent;
			loadIntent(intent);
		}
		
		// A push without a term id leaves nothing to show.
		if (wordIds.isEmpty()) {
			// Returning stops init from indexing an empty wordIds.
			activity.finish();
			return;
		}
		
		// Starts in the idle state: play icon shown, pause icon hidden.
		presenter.setIconVisible(IconState.IconKey.AUTOPLAYPAUSE_ICON, false);
		presenter.setIconVisible(IconState.IconKey.AUTOPLAY_ICON, true);
		presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.AUTOPLAY_BG, true);
		
		// Loads the term before the button updates. showCurrentTerm then loads it again and fills
		// termGroups and termChildren.
		loadTermDetail();
		updateNavButtons();
		updateNextButton();
		showCurrentTerm();
	}
	
	/**
	 * Toggles the current word in and out of favorites. The button is disabled for 800 ms, so a
	 * second tap in that window cannot toggle it again.
	 */
	public void onFavoriteClicked(View v) {		
		Context context = v.getContext();		
		
		presenter.setEnabled(EnableState.EnableKey.ADDTOFAV_ENABLE, false);		
		new Handler().postDelayed(this::enableAddToFavorite, 800);
		
		if (FavoriteStore.getInstance().isFavorite(wordIds.get(termPos))) {
			presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.ADD_TO_FAVORITE, false);
			FavoriteStore.getInstance().remove(wordIds.get(termPos));
			AppUtils.removeFromEdubank(wordIds.get(termPos));
			
			presenter.showEdubankRemoveSnackbar(v);			
		} else {
			presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.ADD_TO_FAVORITE, true);
			// Inserting at index 0 puts the newest favorite first in FavoriteStore.
			FavoriteStore.getInstance().add(0, wordIds.get(termPos));
			
			Analytics analytics = Analytics.getInstance(context);
			analytics.logEvent("edubank_behaviour", "Edubank icon clicked", "Term add in Edubank");
			
			AppUtils.addToEdubank(currentTerm, context.getString(StyleIds.edubankLabel));
			
			// without a Firebase login, clear the login flag
			if (!(ActionBarImplementation.getPreferences(context).getBoolean("is_firebase_login", false)) &&
					AppPreferences.isLoggedIn(context)) {					
				AppPreferences.setLoginFlag(context, false);												
			}

			presenter.showEdubankAddSnackbar(v);			
		}
	}
	
	/**
	 * Starts a loop that reads every remaining word in the list, group by group. Calls made before
	 * TTS is ready, or while autoplay is already running, only set the screen flag and log the
	 * click.
	 */
	public void onAutoplayClicked(View v) {
		Context context = v.getContext();
		Activity activity = (Activity) context;
		
		try {
			// The keep-screen-on flag added here is cleared in stopAutoplay, onAudioToggled and at
			// the end of the list.
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			Analytics analytics = Analytics.getInstance(context);
			analytics.logClick("Autoplay Clicked");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// TTS ready and not already playing
		if (ttsReady && !isAutoplaying) {
			// Remove Pending Callbacks
			if (autoplayHandler != null) {
				if (autoplayRunnable != null) {
					autoplayHandler.removeCallbacks(autoplayRunnable);
				}
				
				if (textToSpeech != null) {
					textToSpeech.stop();
				}
			}
			
			// Navigation, speak and autoplay controls are disabled while the loop runs, and
			// stopAutoplay or the end of the list restore them.
			presenter.setEnabled(EnableState.EnableKey.AUTOPLAY_ENABLE, false);
			presenter.setIconVisible(IconState.IconKey.AUTOPLAY_ICON, false);
			presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.AUTOPLAY_BG, false);
			presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.SPEAK_DEFAULT, true);
			presenter.setEnabled(EnableState.EnableKey.SPEAK_ENABLE, false);
			presenter.setEnabled(EnableState.EnableKey.PREVIOUS_ENABLE, false);
			presenter.setEnabled(EnableState.EnableKey.NEXT_ENABLE, false);
									
			if (wordIds.size() == 1) {							
				presenter.setIconVisible(IconState.IconKey.NEXT_ICON, false);
				presenter.setIconVisible(IconState.IconKey.PREVIOUS_ICON, false);		
			} else {
				presenter.setIconVisible(IconState.IconKey.NEXT_ICON, true);
				presenter.setIconVisible(IconState.IconKey.PREVIOUS_ICON, true);
			}
			
			presenter.setIconVisible(IconState.IconKey.AUTOPLAYPAUSE_ICON, true);
			
			// Only the term name is queued here. The first tick of the runnable speaks group 0.
			speakIndex = 0;
			
			presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.PREVIOUS_BG, false);
			presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.NEXT_BG, false);
									
			textToSpeech.speak(currentTerm.getName(), TextToSpeech.QUEUE_ADD, null);
			
			isAutoplaying = true;
			
			autoplayHandler = new Handler();
			// Each tick acts only once the engine is idle. It stops if isAutoplaying was cleared,
			// otherwise it speaks the next group, moves to the next word, or finishes at the end
			// of the list. While speech is still playing, it only checks the stop flag. Every path
			// that does not return reposts the runnable after 800 ms.
			autoplayRunnable = new Runnable() {				
				@Override
				public void run() {
					if (!textToSpeech.isSpeaking()) {
						if (!isAutoplaying) {
							textToSpeech.stop();
							isAutoplaying = false;
							autoplayHandler.removeCallbacks(autoplayRunnable);	
							return;
						}
						
						// Example: for a word with 3 groups, idle ticks speak groups 0, 1 and 2.
						// At speakIndex 3, termPos moves on and showCurrentTerm queues the next
						// word's name and its group 0.
						if (speakIndex < termGroups.size()) {
							speakCurrentTerm();
						} else if ((termPos + 1) < wordIds.size()) {											
							termPos++;
							
							showCurrentTerm();
						} else {
							// WHEN AUTOPLAY FINISH ALL WORDS IN THE LIST
							activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
							presenter.setIconVisible(IconState.IconKey.AUTOPLAYPAUSE_ICON, false);
							presenter.setIconVisible(IconState.IconKey.AUTOPLAY_ICON, true);
							presenter.setEnabled(EnableState.EnableKey.AUTOPLAY_ENABLE, true);
							autoplayHandler.removeCallbacks(autoplayRunnable);
							presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.SPEAK, true);
							presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.AUTOPLAY_BG, true);
							presenter.setEnabled(EnableState.EnableKey.SPEAK_ENABLE, true);
							presenter.setEnabled(EnableState.EnableKey.PREVIOUS_ENABLE, true);
							presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.PREVIOUS_BG, true);
							presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.NEXT_BG, true);
							presenter.setEnabled(EnableState.EnableKey.NEXT_ENABLE, true);
							updateNavButtons();
							
							isAutoplaying = false;
							textToSpeech.stop();
							return;
						}
					} else {
						if (!isAutoplaying) {
							autoplayHandler.removeCallbacks(autoplayRunnable);
							textToSpeech.stop();
							return;
						}
					}
					
					// Reposting this same runnable keeps
					// autoplayHandler.removeCallbacks(autoplayRunnable) able to cancel the loop.
					autoplayHandler.postDelayed(this, 800);					
				}
			};
			
			// The 1 ms delay starts the first tick almost at once, on the same looper.
			autoplayHandler.postDelayed(autoplayRunnable, 1);
		}		
	}
	
	/**
	 * Expects autoplayHandler to exist, that is, autoplay has been started at least once. It
	 * restores the same controls as the end-of-list path.
	 */
	public void stopAutoplay(View v) {
		Context context = v.getContext();
		
		Activity activity = (Activity) context;
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		isAutoplaying = false;
		
		textToSpeech.stop();
		
		presenter.setIconVisible(IconState.IconKey.AUTOPLAYPAUSE_ICON, false);
		presenter.setIconVisible(IconState.IconKey.AUTOPLAY_ICON, true);
		presenter.setEnabled(EnableState.EnableKey.AUTOPLAY_ENABLE, true);
		autoplayHandler.removeCallbacks(autoplayRunnable);
		presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.SPEAK, true);
		presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.AUTOPLAY_BG, true);
		presenter.setEnabled(EnableState.EnableKey.SPEAK_ENABLE, true);
		presenter.setEnabled(EnableState.EnableKey.PREVIOUS_ENABLE, true);
		presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.PREVIOUS_BG, true);
		presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.NEXT_BG, true);
		presenter.setEnabled(EnableState.EnableKey.NEXT_ENABLE, true);
		updateNavButtons();
	}
	
	/**
	 * While autoplay runs, this shows a centred toast instead of opening ContributeActivity.
	 * Otherwise it passes the current word's name, id and ingredient description.
	 */
	public void onContributeClicked(View v) {
		if (isAutoplaying) {
			Toast toast = Toast.makeText(context, StyleIds.autoplayRunningMessage, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();				
		} else {
			Intent i = new Intent(context, ContributeActivity.class);
			i.putExtra("fromPage", context.getString(StyleIds.termDetailPage));
			i.putExtra("wordName", currentTerm.getName());
			i.putExtra("WordID", wordIds.get(termPos));
			System.out.println("contribute word id term page:- " + wordIds.get(termPos));
			i.putExtra("WordDesc", DictionaryStore.getInstance().getIngredientDescription(wordIds.get(termPos)));			
			i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(i);
			
			Analytics analytics = Analytics.getInstance(context);
			analytics.logEvent("user_action", "Contribute clicked", "from term detail");
		}
	}
	
	/**
	 * Moves to the next word. For a free user with limited navigation, reaching the end shows the
	 * premium dialog instead, when the trial has expired. Example: with 5 words, termPos 3 and an
	 * active trial, 3 + 2 == 5 disables Next ahead of time, then termPos becomes 4.
	 */
	public void onNextClicked(View v) {
		Context context = v.getContext();
		
		System.out.println("check preimum :- " + isPremium + " " + limitNavigation);
		
		if (!isPremium && limitNavigation) {						
			if (((termPos + 2) == (wordIds.size())) &&
					System.currentTimeMillis() < AppPreferences.getPremiumExpiry(context)) {
				presenter.setEnabled(EnableState.EnableKey.NEXT_ENABLE, false);
				presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.NEXT_BG, false);
			}
			
			// At the last word termPos does not change. With an active trial nothing happens,
			// because Next was already disabled.
			if ((wordIds.size() == (termPos + 1))) {
				if (System.currentTimeMillis() > AppPreferences.getPremiumExpiry(context)) {
					presenter.onPremiumRequired();
					showPremiumDialog();
				}
			} else {
				termPos = termPos + 1;
							
				if (termPos >= 0 && termPos < wordIds.size()) {							
					showCurrentTerm();
				}
			}
		} else {
			// Premium or unlimited path: it advances, shows the term if in range, and disables
			// Next on reaching the last index.
			termPos = termPos + 1;
			
			if (termPos >= 0 && termPos < wordIds.size()) {							
				showCurrentTerm();
			}			
			if (wordIds.size() == (termPos + 1)) {				
				presenter.setEnabled(EnableState.EnableKey.NEXT_ENABLE, false);
				presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.NEXT_BG, false);
			}			
		}
		
		// termPos only grows in this method, so after any Next the Previous control is enabled.
		if (termPos >= 0) {
			presenter.setEnabled(EnableState.EnableKey.PREVIOUS_ENABLE, true);
			presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.PREVIOUS_BG, true);
		}		
	}
	
	/**
	 * Loads the nutrition activity class by name. Any failure, such as the class not being found,
	 * is caught and printed.
	 */
	public void onNutritionClicked(View v) {
		Context context = v.getContext();
		
		Intent intentClick;
		try {
			String ingredientName = currentTerm.getName();
			intentClick = new Intent(context,
					Class.forName("com.seltavik.ld.dict.activity.SingleIngredientNutValActivity"));
			intentClick.putExtra("ingredientId", currentTerm.getId());
			intentClick.putExtra("ingName", ingredientName);
			context.startActivity(intentClick);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Cancels both polling loops and resets the speech controls. launchIntent must be non-null, so
	 * init must have received an intent.
	 */
	public void stopAllPlayback() {
		if (textToSpeech != null) {
			textToSpeech.stop();
		}
		
		presenter.setIconVisible(IconState.IconKey.AUTOPLAYPAUSE_ICON, false);
		presenter.setIconVisible(IconState.IconKey.AUTOPLAY_ICON, true);
		presenter.setEnabled(EnableState.EnableKey.AUTOPLAY_ENABLE, true);

		if (audioHandler != null && audioRunnable != null) {
			audioHandler.removeCallbacks(audioRunnable);
		}

		if (autoplayHandler != null && autoplayRunnable != null) {
			autoplayHandler.removeCallbacks(autoplayRunnable);
		}
		
		presenter.setEnabled(EnableState.EnableKey.SPEAK_ENABLE, true);
		presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.SPEAK, true);
		presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.AUTOPLAY_BG, true);

		updateNavButtons();
		
		isAutoplaying = false;

		// Word-of-the-day launches hide both autoplay icons again, since updateNavButtons may have
		// shown them.
		if (launchIntent.getBooleanExtra("fromWOD", false)) {
			presenter.setIconVisible(IconState.IconKey.AUTOPLAY_ICON, false);
			presenter.setIconVisible(IconState.IconKey.AUTOPLAYPAUSE_ICON, false);
		}
	}
	
	/**
	 * Shows the previous word only when the new index is in range. Previous is disabled once
	 * termPos reaches 0, and Next is always re-enabled.
	 */
	public void onPreviousClicked(View v) {
		termPos = termPos - 1;

		if (termPos >= 0 && termPos < wordIds.size()) {
			showCurrentTerm();
		}
				
		presenter.setEnabled(EnableState.EnableKey.NEXT_ENABLE, true);
		presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.NEXT_BG, true);
		
		if (termPos == 0) {			
			presenter.setEnabled(EnableState.EnableKey.PREVIOUS_ENABLE, false);
			presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.PREVIOUS_BG, false);
		}			
	}
	
	/**
	 * Toggle meaning: checked stops speech and restores the controls, and unchecked starts reading
	 * the current term only. The loop sets the toggle back to checked when the term is finished.
	 * Nothing happens until ttsReady.
	 */
	public void onAudioToggled(View v) {
		Context context = v.getContext();
		
		Activity activity = (Activity) context;

		if (ttsReady) {
			boolean on = ((ToggleButton) v).isChecked();

			if (on) {
				activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

				presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.SPEAK, true);

				textToSpeech.stop();
								
				presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.AUTOPLAY_BG, true);
				presenter.setEnabled(EnableState.EnableKey.AUTOPLAY_ENABLE, true);
				presenter.setEnabled(EnableState.EnableKey.PREVIOUS_ENABLE, true);
				presenter.setEnabled(EnableState.EnableKey.NEXT_ENABLE, true);
				updateNavButtons();
				
				isAutoplaying = false;

				if (audioHandler != null && audioRunnable != null) {
					audioHandler.removeCallbacks(audioRunnable);
				}				
			} else {
				try {
					activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					Analytics analytics = Analytics.getInstance(context);
					analytics.logClick("Audio Clicked");
				} catch (Exception e) {
					e.printStackTrace();
				}

				isAutoplaying = true;
				
				presenter.setEnabled(EnableState.EnableKey.AUTOPLAY_ENABLE, false);
				presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.AUTOPLAY_BG, false);
				presenter.setEnabled(EnableState.EnableKey.PREVIOUS_ENABLE, false);
				presenter.setEnabled(EnableState.EnableKey.NEXT_ENABLE, false);
				
				if (wordIds.size() == 1) {							
					presenter.setIconVisible(IconState.IconKey.NEXT_ICON, false);
					presenter.setIconVisible(IconState.IconKey.PREVIOUS_ICON, false);		
				} else {
					presenter.setIconVisible(IconState.IconKey.NEXT_ICON, true);
					presenter.setIconVisible(IconState.IconKey.PREVIOUS_ICON, true);
				}

				presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.PREVIOUS_BG, false);
				presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.SPEAK_DEFAULT, false);
				
				presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.NEXT_BG, false);
								
				textToSpeech.speak(currentTerm.getName(), TextToSpeech.QUEUE_ADD, null);
				speakIndex = 0;
				
				// The name and group 0 are queued at once, so the loop's first idle tick continues
				// from speakIndex 1.
				speakCurrentTerm();

				audioHandler = new Handler();
				// Unlike the autoplay loop, this runnable does not read isAutoplaying. It stops
				// only when the term ends or its callbacks are removed by the checked branch or
				// stopAllPlayback.
				audioRunnable = new Runnable() {					
					@Override
					public void run() {
						if (!textToSpeech.isSpeaking()) {					
							if (speakIndex < termGroups.size()) {
								speakCurrentTerm();
							} else {
								isAutoplaying = false;
								activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
								((ToggleButton) v).setChecked(true);
								textToSpeech.stop();
								presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.NEXT_BG, true);
								presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.PREVIOUS_BG, true);
								presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.AUTOPLAY_BG, true);
								presenter.setButtonBackground(ButtonBackgroundState.ButtonBgKey.SPEAK, true);
								audioHandler.removeCallbacks(audioRunnable);
								presenter.setEnabled(EnableState.EnableKey.AUTOPLAY_ENABLE, true);
								presenter.setEnabled(EnableState.EnableKey.PREVIOUS_ENABLE, true);
								presenter.setEnabled(EnableState.EnableKey.NEXT_ENABLE, true);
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
	}
	
	/**
	 * Opens the term image full screen, passing its image name. It does nothing while autoplay is
	 * running.
	 */
	public void onImageClicked(View v) {
		Context context = v.getContext();
		
		if (!isAutoplaying) {
			Bundle b = new Bundle();
			b.putString("imageurl", currentTerm.getImageName());
			Intent in = new Intent(context, FullScreenViewActivity.class);
			in.putExtras(b);
			context.startActivity(in);
		}
	}
	
	/**
	 * Builds the premium prompt with a custom title view. It is shown only when the activity is
	 * not finishing, and returns early otherwise.
	 */
	public void showPremiumDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
		
		TextView titleText = new TextView(activity);
		titleText.setText(StyleIds.premiumTitle);
		titleText.setGravity(Gravity.CENTER);
		titleText.setBackgroundColor(activity.getResources().getColor(AppColors.dialogTitleBackground));
		titleText.setTextColor(Color.WHITE);
		titleText.setPadding(10, 10, 10, 10);
		titleText.setTextSize(20);
		
		alertDialogBuilder.setCancelable(true)
		.setCustomTitle(titleText)
		.setMessage(StyleIds.premiumMessage)
		.setPositiveButton(StyleIds.premiumButton, this::onPremiumClicked)
		.setNegativeButton(StyleIds.cancelButton, this::onPremiumDeclined);		
		
		AlertDialog alertDialog = null;
		if (!activity.isFinishing()) {
			alertDialog = alertDialogBuilder.show();
		} else {
			return;
		}
		
		// button1 and button2 are the positive and negative buttons, and they exist only after
		// show(). A null transformation method stops the buttons from changing the case of their
		// labels.
		Button premiumButton = alertDialog.findViewById(android.R.id.button1);
		premiumButton.setTransformationMethod(null);
		
		Button cancelButton = alertDialog.findViewById(android.R.id.button2);
		cancelButton.setTransformationMethod(null);
		
		TextView messageText = alertDialog.findViewById(android.R.id.message);
		messageText.setGravity(Gravity.CENTER);
		
		if (!activity.isFinishing()) {
			alertDialog.show();
		}
	}
}
