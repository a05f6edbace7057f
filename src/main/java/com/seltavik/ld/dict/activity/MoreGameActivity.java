/*
 * Shows a list of other games held by a MoreGamesViewModel. onCreate runs handleIntent, which
 * marks the splash as done for a VIEW intent with data, logs the screen and redirects to the
 * splash if status is still 0. setupViews then binds the layout and observes the view model's
 * games, handing each non-null list back to the view model.
 */
package com.seltavik.ld.dict.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.seltavik.ld.dict.archit.SplashActivity;

import app.termdetail.MoreGamesViewModel;

import helper.AppUtils;

import binding.MoreGameBinding;

import java.util.List;

import resources.LayoutIds;

import analytics.Analytics;

public class MoreGameActivity extends ActionBarImplementation {
    private MoreGameBinding moreGameBinding;
    private MoreGamesViewModel viewModel;

    private void setupViews() {
        viewModel = new ViewModelProvider(this).get(MoreGamesViewModel.class);
        moreGameBinding = DataBindingUtil.setContentView(this, LayoutIds.activityMoreGame);
        moreGameBinding.setViewModel(viewModel);
        moreGameBinding.recyclerView.setHasFixedSize(false);
        viewModel.init(this);
        observeData(viewModel);
        setupActionBar("More Games", null, null, true);
    }

    /**
     * A null emission is ignored, so the current list stays.
     */
    private static void updateList(MoreGamesViewModel viewModel, List data) {
        if(data != null)
            viewModel.setGames(data);
    }

    private void handleIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String dataString = intent.getDataString();
        // Opening through a VIEW intent with data sets status to 1, so the splash check below lets
        // the page load without the splash.
        if (Intent.ACTION_VIEW.equals(action) && dataString != null) {
            SplashActivity.status = 1;
        }

        try {
            Analytics.getInstance(this).trackScreen("More Games Detail Page");
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppUtils.initialize();
        if (SplashActivity.status == 0) {
            AppUtils.goToSplash(this);
            // No return follows, so onCreate still builds the views of this finishing activity.
            finish();
        }
    }

    private void observeData(MoreGamesViewModel viewModel) {
        viewModel.getGames().observe(this, data -> updateList(viewModel, (List) data));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent();
        setupViews();
        homeEnabled = true;
    }


    @Override
    protected void onResume() {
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
}
