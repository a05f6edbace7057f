/*
 * Shows the premium offer under a title from the intent. It logs an analytics event with the page
 * it came from and the category name. The buy button calls Billing.purchase for the "premium"
 * product: a true result stores "ispremium" in "myPref", shows a confirmation and closes the
 * screen. A false result only shows a message and leaves the screen open for another try.
 */
package com.seltavik.ld.dict.archit.ui.activities;

import android.os.Bundle;
import android.widget.Toast;

import com.seltavik.ld.dict.activity.ActionBarImplementation;
import com.seltavik.ld.dict.physics.R;

import billing.Billing;
import helper.AppUtils;

/**
 * The premium offer (extras title, catname, fromPage) with a buy button through billing; only a
 * paid answer sets "ispremium".
 */
public class PremiumActivity extends ActionBarImplementation {
    /**
     * Product id passed to Billing.purchase; without a modifier it is visible throughout this
     * package.
     */
    static final String PRODUCT_ID = "premium";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppUtils.initializeOrLeave(this)) {
            return;
        }
        setContentView(R.layout.activity_premium);
        setupActionBar(getIntent().getStringExtra("title"), findViewById(R.id.toolbar), null, true);
        AppUtils.getAnalytics(this).logEvent("Premium", getIntent().getStringExtra("fromPage"),
                getIntent().getStringExtra("catname"));
        findViewById(R.id.buyPremium).setOnClickListener(v -> {
            if (Billing.purchase(this, PRODUCT_ID)) {
                getSharedPreferences("myPref", MODE_PRIVATE).edit().putBoolean("ispremium", true).apply();
                Toast.makeText(this, R.string.purchase_done, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, R.string.purchase_not_completed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
