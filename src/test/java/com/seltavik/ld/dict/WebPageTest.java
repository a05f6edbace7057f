/*
 * Robolectric tests of NewsDetailWebViewActivity, started with a "url" extra after the splash.
 * They check that the activity loads that URL in its WebView while a ProgressDialog shows. They
 * also call the WebViewClient the activity registered by hand, to simulate the page finishing or
 * failing.
 */
package com.seltavik.ld.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.webkit.WebView;

import com.seltavik.ld.dict.activity.NewsDetailWebViewActivity;
import com.seltavik.ld.dict.archit.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.resources.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private static final String URL = "https://news.example.org/page";
    private NewsDetailWebViewActivity activity;
    private WebView webView;

    @Before
    public void open() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent intent = new Intent().putExtra("url", URL);
        activity = Robolectric.buildActivity(NewsDetailWebViewActivity.class, intent).setup().get();
        // This view id comes from app.resources.ViewIds rather than from R.
        webView = activity.findViewById(ViewIds.webView);
    }

    @Test
    public void loadsUrlAndDismissesDialogWhenPageFinishes() {
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Robolectric's WebView loads no page, so the test calls the activity's client callback
        // itself, as a finished load would.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, URL);

        assertFalse(dialog.isShowing());
    }

    @Test
    public void errorToastsItsDescription() {
        // Uses the four-argument onReceivedError with code -2, WebViewClient's host-lookup error.
        // The expected toast is the description prefixed with "Oh no! ".
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", URL);

        assertEquals("Oh no! net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
    }
}
