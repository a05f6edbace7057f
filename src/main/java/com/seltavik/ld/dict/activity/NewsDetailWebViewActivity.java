/*
 * Shows the page at the intent's url extra in a WebView with software rendering, no cache and
 * JavaScript on. A progress dialog covers the load and is dismissed when a page finishes or the
 * activity is destroyed. Load errors appear as a short toast, and links are followed inside the
 * same WebView.
 */
package com.seltavik.ld.dict.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import helper.AppUtils;

import analytics.Analytics;

import resources.LayoutIds;
import app.resources.ViewIds;

public class NewsDetailWebViewActivity extends ActionBarImplementation {
    private String url;
    private WebView webView;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Analytics.getInstance(this).trackScreen("News Detail Page");
        } catch(Exception e) {
            e.printStackTrace();
        }
        setContentView(LayoutIds.activityNewsDetail);
        // Turns ads off for this screen through a flag held by the base class.
        showAds = false;
        url = getIntent().getStringExtra("url");
        webView = findViewById(ViewIds.webView);
        // Disabling hardware acceleration
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // LOAD_NO_CACHE fetches each page from the network instead of using stored copies.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        webView.getSettings().setJavaScriptEnabled(true);
        // A transparent background lets the layout's own background show until and around the page
        // content.
        webView.setBackgroundColor(Color.TRANSPARENT);
        loadingDialog = new ProgressDialog(this, AlertDialog.THEME_HOLO_LIGHT);
        loadingDialog.setMessage("Loading Data");
        // The dialog is shown before loading and onPageFinished or onDestroy dismisses it. The
        // isShowing check avoids a second dismiss when several pages finish, such as after
        // redirects.
        loadingDialog.show();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This callback receives the error text, which is shown after a fixed prefix in a
                // short toast.
                AppUtils.showToast(NewsDetailWebViewActivity.this, "Oh no! " + description, Toast.LENGTH_SHORT);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the target here and returning true keeps every link navigation inside
                // this WebView instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (NewsDetailWebViewActivity.this.loadingDialog.isShowing()) {
                    NewsDetailWebViewActivity.this.loadingDialog.dismiss();
                }
            }
        });
        webView.loadUrl(url);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity when it closes before any
        // page has finished.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
