/*
 * Shows a horizontal strip of text entries from the dictionary store and, in a pager, the images
 * that match the selected entry. onCreate builds the strip and starts an ImageLoadTask for the
 * first text. Tapping an entry marks its dot as selected, scrolls it toward the center and starts
 * another task for that entry's text. Each task fills the shared results list off the main thread;
 * populateImages then sets a new pager adapter over that list and the progress dialog is
 * dismissed. When the intent carries fromFavPage, the strip holds a single fixed item and the task
 * loads favourite images instead of searching.
 */
package com.seltavik.ld.dict.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.seltavik.ld.dict.archit.SplashActivity;

import helper.AppUtils;
import helper.DictionaryStore;

import analytics.Analytics;

import app.resources.AppColors;
import resources.DrawableIds;
import resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import java.io.File;
import java.util.ArrayList;

public class ImageActivity extends ActionBarImplementation {
    /**
     * Set in onCreate to a quarter of the width stored under screenWidth in preferences, or 0 when
     * no width was stored.
     */
    private int quarterScreenWidth;
    /**
     * Read from the myPref preferences; onCreate later declares a local screenWidth from the
     * display, which hides this field for the rest of that method.
     */
    private int screenWidth;
    /**
     * Entry texts from the dictionary store; index 0 seeds the first load, and each index gets one
     * strip item.
     */
    private ArrayList texts;
    /**
     * Replaced each time a load starts; onImagesLoaded dismisses whichever dialog this field holds
     * when its task finishes.
     */
    private ProgressDialog progressDialog;

    private ImageLoadTask loadTask = null;
    LinearLayout imageContainer;
    String selectedText;
    /**
     * Written by ImageLoadTask on a worker thread and read by the pager adapter after
     * onPostExecute; each element is cast to DictionaryStore.ImageItem.
     */
    ArrayList results;
    ViewPager viewPager;
    SharedPreferences preferences;


    /**
     * Dot views of the strip in the same order as texts, so resetImages can clear every selection
     * before the tapped one is marked; it stays empty in the favourites case.
     */
    ArrayList imageViews;
    HorizontalScrollView scrollView;

    /**
     * Scales by densityDpi over the 160 dpi baseline and truncates toward zero: 8 dp at 480 dpi
     * gives 8 * 3.0 = 24 px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int px = (int) ((dp) * (displayMetrics.densityDpi / 160f));
        return px;
    }
    /**
     * Shows results in the pager: a page for each image with its caption, the file from the data
     * path's dbimages/ folder, or the placeholder where that file is missing.
     */
    public void populateImages(){
        viewPager = findViewById(ViewIds.pager);
        // A fresh adapter is set on every load, so the pager drops the previous entry's pages and
        // builds new ones from results as it now stands.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return results.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key object, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                DictionaryStore.ImageItem item = (DictionaryStore.ImageItem) results.get(position);
                LinearLayout page = new LinearLayout(ImageActivity.this);
                page.setOrientation(LinearLayout.VERTICAL);
                ImageView image = new ImageView(ImageActivity.this);
                File file = dbImage(ImageActivity.this, item.name);
                if(file.exists())
                    image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                else
                    image.setImageResource(DrawableIds.timelinePlaceholder);
                TextView caption = new TextView(ImageActivity.this);
                caption.setText(item.caption);
                caption.setPadding(30, dpToPx(8), 30, dpToPx(8));
                // Zero height with weight 1 lets the image take all the vertical space the caption
                // leaves over.
                page.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                page.addView(caption, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages removed here are rebuilt by instantiateItem when scrolled back to, which
                // decodes the bitmap again.
                container.removeView((View) object);
            }
        });
    }
    /**
     * Sets every strip dot to the unselected drawable; the click handler then marks only the
     * tapped one.
     */
    public void resetImages(){
        for(int i=0;i<imageViews.size();i++){
            ((ImageView)imageViews.get(i)).setImageResource(DrawableIds.timelineDot);
        }
    }
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.initialize();
        // A status of 0 sends the user to the splash screen and finishes this activity before any
        // content or task is set up.
        if(SplashActivity.status == 0)
        {
            AppUtils.goToSplash(this);
            finish();
            return;
        }

        try {
            Analytics.getInstance(this).trackScreen("Image page");
        } catch(Exception e) {
            e.printStackTrace();
        }

        DictionaryStore dbStore = DictionaryStore.getInstance();
        texts = dbStore.getTexts();

        // texts must hold at least one element; its first entry, trimmed, is the search text for
        // the initial load.
        String lastCatTxt = ((String) texts.get(0)).trim();
        setContentView(LayoutIds.activityImage);

        preferences = getSharedPreferences("myPref",
                Context.MODE_PRIVATE);
        screenWidth = preferences.getInt("screenWidth",0);
        quarterScreenWidth = screenWidth/4;

        setupActionBar("Timeline", null, null, true);
        setupBanner(this, ViewIds.bannerContainer);


        scrollView = findViewById(ViewIds.horizontalScroll);
        imageContainer = findViewById(ViewIds.imageContainer);


        // ProgressDialog.show already displays the dialog; it can be cancelled with back, which
        // does not stop the running load task.
        progressDialog = ProgressDialog.show(this, null, getText(StringIds.loading), true);
        progressDialog.setCancelable(true);
        progressDialog.show();
        // The task starts before the strip below is built; its result is used only in
        // onPostExecute on the main thread, which runs after onCreate has returned.
        new ImageLoadTask().execute(new String[]{lastCatTxt});

        imageViews = new ArrayList();

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;

        if(getIntent().getBooleanExtra("fromFavPage",false)){

            LinearLayout onlyView = new LinearLayout(this);
            onlyView.setOrientation(LinearLayout.VERTICAL);
            onlyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            // A left margin of half the display width puts the single item's left edge on the
            // screen's center line.
            int space = (screenWidth /2);
            TextView description = new TextView(this);
            ImageView onlyImage = new ImageView(this);

            onlyImage.setImageResource(DrawableIds.timelineDotSelected);

            LinearLayout.LayoutParams vparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            vparams.setMargins(space,0,0,0);

            onlyImage.setLayoutParams(vparams);
            description.setLayoutParams(vparams);
            description.setText("EduBank");
            description.setTextColor(Color.WHITE);

            LinearLayout.LayoutParams vparams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            vparams2.setMargins(30,dpToPx(6),30,0);

            onlyView.addView(description,vparams2);
            onlyView.addView(onlyImage,vparams2);

            imageContainer.addView(onlyView);

        }else{
            // One vertical item per text, with the caption above its dot; the first dot starts
            // selected to match the initial load.
            for (int i = 0; i < texts.size(); i++) {

                TextView description = new TextView(this);
                final ImageView myImgView = new ImageView(ImageActivity.this);
                imageViews.add(myImgView);

                final LinearLayout itemRoot = new LinearLayout(this);
                itemRoot.setOrientation(LinearLayout.VERTICAL);
                itemRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

                description.setTextColor(getResources().getColor(AppColors.timelineText));
                if(i==0)
                    myImgView.setImageResource(DrawableIds.timelineDotSelected);
                else
                    myImgView.setImageResource(DrawableIds.timelineDot);

                description.setText(((String)texts.get(i)).trim());

                LinearLayout.LayoutParams vparams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                vparams2.setMargins(30,dpToPx(6),30,0);

                itemRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        progressDialog = ProgressDialog.show(ImageActivity.this, null, getText(StringIds.loading), true);
                        progressDialog.setCancelable(true);
                        progressDialog.show();

                        // Center the tapped item in the scroll view
                        int centerOffset = (screenWidth-description.getWidth())/2;
                        // Example: on a 1080 px display with a 200 px wide caption the offset is
                        // 440, so an item whose left edge is at 1500 scrolls to x = 1060.
                        scrollView.scrollTo((itemRoot.getLeft()-centerOffset),itemRoot.getTop());

                        resetImages();
                        // The search uses the caption's displayed text, which is the trimmed
                        // entry.
                        selectedText = description.getText().toString();

                        myImgView.setImageResource(DrawableIds.timelineDotSelected);

                        // Each tap starts a new task and earlier ones are not cancelled, so the
                        // last task to finish decides what the pager shows.
                        new ImageLoadTask().execute(new String[]{selectedText});

                    }
                });

                itemRoot.addView(description,vparams2);
                itemRoot.addView(myImgView,vparams2);

                imageContainer.addView(itemRoot);
            }
        }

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
     * Raw AsyncTask: doInBackground runs fetchImages on a worker thread, and onPostExecute passes
     * its result to onImagesLoaded on the main thread.
     */
    public class ImageLoadTask extends AsyncTask {

        /**
         * Only args[0] is read, and it is ignored when the intent's fromFavPage flag is set; the
         * method always returns null.
         */
        protected Integer fetchImages(String... args) {
            String searchTxt = args[0];
            if(getIntent().getBooleanExtra("fromFavPage",false)) {
                results = DictionaryStore.getInstance().getFavouriteImages();
            }else
                results = DictionaryStore.getInstance().getImages(searchTxt );
            return null;
        }

        /**
         * result is always null here; the method only orders rebuilding the pager before hiding
         * the dialog.
         */
        protected void onImagesLoaded(Integer result) {
            populateImages();
            progressDialog.dismiss();
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The Object[] given to execute is the String[] that both callers build, so the cast
            // holds.
            return fetchImages((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onImagesLoaded((Integer) result);
        }


    }




}
