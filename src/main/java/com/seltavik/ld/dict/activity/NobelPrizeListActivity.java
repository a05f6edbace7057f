/*
 * Lists Nobel laureates in a RecyclerView with a fast scroller and a search field, backed by a
 * NobelListViewModel and a ListModel bound to the layout. onCreate checks the splash status and
 * logs the page, and builds the views only if the activity is not finishing; building them also
 * adds one to the stored launch count. The view model reports through ListCallback and
 * ListStateListener: new data scrolls back to the top, a found flag shows or hides the list, and
 * item clicks are switched on or off. Back first clears an active search and may then ask for a
 * rating based on the launch count.
 */
package com.seltavik.ld.dict.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.util.FastScroller;

import app.termdetail.NobelListViewModel;

import factory.NobelListViewModelFactory;

import callback.ListCallback;

import helper.AppUtils;

import binding.NobelPrizeListBinding;

import java.util.List;

import listener.ListStateListener;

import resources.DrawableIds;
import resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import analytics.Analytics;

import model.ListModel;

import prefs.AppPreferences;

/**
 * The activity class for nobel prizes grid view page of the
 * application
 */
public class NobelPrizeListActivity extends ActionBarImplementation implements ListStateListener, ListCallback {
    private NobelPrizeListBinding binding;
    private NobelListViewModel viewModel;
    private ListModel listModel;

    /**
     * Hides the search icon while the field has focus, and puts it back on losing focus only when
     * the field is blank after trimming.
     */
    public View.OnFocusChangeListener searchFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean focused) {
            if (focused) {
                binding.searchInput.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            } else {
                if (binding.searchInput.getText().toString().trim().length() == 0) {
                    binding.searchInput.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.searchIcon,0,0,0);
                }
            }

        }
    };

    private void setupViews() {
        viewModel = new ViewModelProvider(this, new NobelListViewModelFactory(getApplication(), this)).get(NobelListViewModel.class);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityNobelPrizeList);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Row height is half the screen width plus 15 px: a 1080 px wide screen gives 540 + 15 =
        // 555.
        int height = displayMetrics.widthPixels / 2;
        height = height+15;
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, height);
        viewModel.init(this, layoutParams);
        listModel = new ListModel();
        binding.setModel(listModel);
        binding.recyclerView.setHasFixedSize(false);
        binding.setViewModel(viewModel);
        binding.setListener(this);
        FastScroller fastScroller = findViewById(ViewIds.fastScroller);
        // Called after the binding exists, since the scroller is tied to the bound RecyclerView.
        viewModel.updateScroller(fastScroller, binding.recyclerView);
        observeItems(viewModel);
        setupActionBar(getString(StringIds.nobelListTitle), null, null, true);
        setupBanner(this, ViewIds.bannerContainer);
        // The count grows each time the views are built here; onBackPressed reads it to decide on
        // the rating prompt.
        AppPreferences.setLaunchCount(this, (AppPreferences.getLaunchCount(this) + 1));
    }

    /**
     * Null emissions are ignored, leaving the filtered list as it was.
     */
    private static void updateList(NobelListViewModel viewModel, List data) {
        if(data != null) {
            viewModel.setFilteredList(data);
        }
    }

    private void trackPage() {
        AppUtils.initialize();

        if(SplashActivity.status == 0)
        {
            AppUtils.goToSplash(this);
            finish();
            return;
        }

        try {
            Analytics.getInstance(this).trackScreen("Nobel Laureates GridView Page");
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void observeItems(NobelListViewModel viewModel) {
        viewModel.getData().observe(this, data -> updateList(viewModel, (List) data));
    }

    /**
     * Registers the observer again and then shows the first row of the new list.
     */
    @Override
    public void onDataChanged() {
        observeItems(viewModel);
        binding.recyclerView.scrollToPosition(0);
    }

    @Override
    public void setResultsFound(boolean show) {
        if(show)
            binding.recyclerView.setVisibility(View.VISIBLE);
        else
            binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void setItemClickEnabled(boolean enabled) {
        binding.recyclerView.setEnabled(enabled);
        binding.recyclerView.setClickable(enabled);
    }

    @Override
    public void onBackPressed() {
        EditText searchInput = binding.searchInput;
        // Cases in order: text or focus in the search field means back only clears the search; an
        // already rated app or fewer than 2 launches closes normally; otherwise the rating dialog
        // is tried.
        if ((searchInput != null && searchInput.getText().toString().trim().length() > 0) || binding.searchInput.hasFocus()) {
            binding.searchInput.setText("");
            binding.searchInput.setText("");
            // Turning focusability off and then back on in touch mode drops focus from the field
            // while still letting a later tap focus it.
            binding.searchInput.setFocusable(false);
            binding.searchInput.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.searchIcon,0,0,0);
            binding.searchInput.setFocusableInTouchMode(true);
        } else if(AppPreferences.isRated(this) || AppPreferences.getLaunchCount(this) < 2) {
            super.onBackPressed();
        } else {
            // If the dialog is shown, the count restarts at 0 and the page stays; if not, the
            // count goes up by 1 and the page closes. Example: an unrated app with a count of 3
            // reaches this branch.
            if(showRatingDialog(this)) {
                AppPreferences.setLaunchCount(this, 0);
            } else {
                AppPreferences.setLaunchCount(this,AppPreferences.getLaunchCount(this) + 1);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // trackPage may call finish(); the views are then left unbuilt.
        trackPage();
        if (!isFinishing())
            setupViews();
    }


    @Override
    protected void onResume() {
        // viewModel is null when onCreate left the views unbuilt; otherwise clicks are turned back
        // on each time the page returns to the foreground.
        if(viewModel != null)
            viewModel.clickEnabled = true;
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Finishes only when called with true; false does nothing.
     */
    @Override
    public void onCloseRequested(boolean close) {
        if(close)
            finish();
    }
}
