/*
 * Shows one Nobel laureate at a time from the id list passed in the intent, with next and previous
 * buttons to walk that list. showPerson loads the laureate and its detail sections from
 * NobelDataStore, shows the stored photo or a default one, and fills an expandable list whose
 * groups all start expanded and cannot be collapsed. currentIndex is the shared position in ids;
 * the buttons change it, update their enabled state and then redraw. Tapping the photo opens a
 * full-screen view with the laureate's image name.
 */
package com.seltavik.ld.dict.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltavik.ld.dict.archit.SplashActivity;

import helper.AppUtils;
import helper.NobelDataStore;

import app.entity.NobelLaureate;

import java.io.File;
import java.util.ArrayList;

import resources.DrawableIds;
import resources.LayoutIds;
import app.resources.ViewIds;

import analytics.Analytics;

import adapter.DetailExpandableAdapter;

public class NobelPrizeDetailAcitivity extends ActionBarImplementation{
    /**
     * Id of the laureate on screen, taken from the first record in details.
     */
    int personId;
    Button nextButton,previousButton;
    /**
     * Position in ids of the laureate on screen; it starts at the intent's number extra, or 0 when
     * that extra is absent.
     */
    int currentIndex;
    ImageView photoView;
    ArrayList ids,details;
    ArrayList titles;
    ArrayList descriptions;
    TextView nameText;
    private String pendingText="";
    private Bitmap bitmap;
    private String storageDir;
    ExpandableListView expandableList;
    private SharedPreferences preferences;
    ImageView placeholderView;

    /**
     * Enables both buttons, then disables previous at index 0 and next at the last index; with a
     * single id both end up disabled.
     */
    private void updateNavigationButtons(){
        nextButton.setEnabled(true);
        nextButton.setBackgroundResource(DrawableIds.nextButton);

        previousButton.setEnabled(true);
        previousButton.setBackgroundResource(DrawableIds.previousButton);

        if(currentIndex==0){
            previousButton.setEnabled(false);
            previousButton.setBackgroundResource(DrawableIds.previousButtonDisabled);

        }
        if(currentIndex==ids.size()-1) {
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(DrawableIds.nextButtonDisabled);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void showPerson(int position) {
        NobelDataStore dbStore = NobelDataStore.getInstance();
        // Only the first record returned for the id is used below.
        details = dbStore.getLaureates((Integer)ids.get(position));
        personId = ((NobelLaureate)details.get(0)).getId();

        descriptions = dbStore.getDetails(personId);
        titles = dbStore.getTitles();
        // Photos are looked up in a peopleImages folder under external app storage when that
        // medium is mounted, and under internal app storage otherwise.
        Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if(isSDPresent)
            storageDir = getExternalFilesDir(null).toString();
        else
            storageDir = getFilesDir().toString();
        File file = new File(storageDir + "/peopleImages/" + ((NobelLaureate)details.get(0)).getImageName());
        if (file.exists()) {
            this.bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            this.photoView.setImageBitmap(this.bitmap);
        } else {
            Bitmap defaultPhoto = BitmapFactory.decodeResource(getResources(), DrawableIds.defaultPersonImage);
            this.photoView.setImageBitmap(defaultPhoto);
        }
        this.nameText.setText(((NobelLaureate)details.get(0)).getName());
        // A new listener replaces the old one on each call; it reads details only when tapped, so
        // it opens the laureate shown at that moment.
        this.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle options = new Bundle();
                options.putString("imageurl", ((NobelLaureate)details.get(0)).getImageName());
                Intent intent = new Intent(NobelPrizeDetailAcitivity.this, FullScreenViewActivity.class);
                intent.putExtras(options);
                startActivity(intent);
            }
        });
        ArrayList hTitles = new ArrayList();
        ArrayList hDescriptions = new ArrayList();

        // titles and descriptions are paired by index, and a title is dropped when its description
        // is null, so only filled sections appear; descriptions needs at least as many elements as
        // titles.
        for(int i =0;i<titles.size();i++){

            if(descriptions.get(i)!=null){
                hTitles.add(titles.get(i));
                hDescriptions.add(descriptions.get(i));
            }
        }



        DetailExpandableAdapter adapter = new DetailExpandableAdapter(this, hTitles, hDescriptions);
        this.expandableList.setAdapter(adapter);
        this.expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes every group click, so the groups stay expanded.
                return true;
            }
        });
        // Moves back to the top, since the same list view is reused for each laureate.
        this.expandableList.setSelection(0);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            this.expandableList.expandGroup(i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.initialize();
        if(SplashActivity.status == 0)
        {
            AppUtils.goToSplash(this);
            finish();
            return;
        }
        try {
            Analytics.getInstance(this).trackScreen("Nobel Laureates Detail");
        } catch(Exception e) {
            e.printStackTrace();
        }

        setContentView(LayoutIds.activityNobelPrizeDetail);

        setupActionBar("Nobel Laureates Details", null, null, true);
        this.nameText = findViewById(ViewIds.nameText);
        this.photoView = findViewById(ViewIds.photo);
        this.preferences = getSharedPreferences("myPref", MODE_PRIVATE);
        this.placeholderView = findViewById(ViewIds.headerImage);
        this.placeholderView.setVisibility(View.GONE);

        previousButton = findViewById(ViewIds.previousButton);
        nextButton = findViewById(ViewIds.nextButton);

        setupBanner(this, ViewIds.bannerContainer);

        expandableList = findViewById(ViewIds.detailList);
        // ids comes from the id extra as a list of Integer, matching the cast in showPerson.
        ids = getIntent().getIntegerArrayListExtra("id");
        currentIndex = getIntent().getIntExtra("number", 0);
        // Must run after the views above are found, since showPerson writes to them.
        showPerson(currentIndex);
        updateNavigationButtons();

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The guard keeps currentIndex from going below 0.
                if(currentIndex>0){
                    currentIndex = currentIndex - 1;
                    updateNavigationButtons();
                    showPerson(currentIndex);
                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                 if(currentIndex<ids.size()){
                     currentIndex = currentIndex + 1;
                     updateNavigationButtons();
                    showPerson(currentIndex);
                }
            }
        });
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
