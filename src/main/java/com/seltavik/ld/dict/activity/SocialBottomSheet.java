/*
 * Shows a bottom sheet of four tappable rows, each opening a fixed social profile page through
 * AppUtils.openUrl. newInstance creates the fragment. onAttach requires the host context to
 * implement BottomSheetListener, and only then does onCreateView inflate the layout and give each
 * row its own click handler.
 */
package com.seltavik.ld.dict.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import helper.AppUtils;

import app.resources.ViewIds;
import app.resources.StringIds;

public class SocialBottomSheet extends BottomSheetDialogFragment {

    public static SocialBottomSheet newInstance() {
        SocialBottomSheet fragment = new SocialBottomSheet();
        return fragment;
    }

    /**
     * The host must implement this type. It declares no methods, so the cast in onAttach is its
     * only use shown.
     */
    public interface BottomSheetListener {

    }

    /**
     * Holds the host context as a listener and is assigned in onAttach.
     */
    private BottomSheetListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement the interface fails here with a message naming the
            // context, so attaching to such a host crashes instead of continuing.
            listener = (BottomSheetListener) context;
        }catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement BottomSheetListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, and the returned view is
        // handed back to the dialog fragment.
        View v = inflater.inflate(StringIds.bottom_sheet_social, container, false);

        LinearLayout fb = v.findViewById(ViewIds.facebook_layout);
        LinearLayout twitter = v.findViewById(ViewIds.twitter_layout);
        LinearLayout insta = v.findViewById(ViewIds.instagram_layout);
        LinearLayout tumblr = v.findViewById(ViewIds.tumblr_layout);

        // Each lambda ignores the clicked view and calls a method that holds a hard-coded address.
        fb.setOnClickListener(view -> openFacebook(view));
        twitter.setOnClickListener(view -> openTwitter(view));
        insta.setOnClickListener(view -> openInstagram(view));
        tumblr.setOnClickListener(view -> openTumblr(view));

        return v;
    }

    private void openFacebook(View view) {
        // getContext() is the attached host. The four open methods differ only in the address they
        // pass to AppUtils.openUrl.
        AppUtils.openUrl(getContext(), "https://www.facebook.com/example-page/");
    }

    private void openTwitter(View view) {
        AppUtils.openUrl(getContext(), "https://twitter.com/example_account");
    }

    private void openInstagram(View view) {
        AppUtils.openUrl(getContext(), "https://www.instagram.com/example_account/?hl=en");
    }

    private void openTumblr(View view) {
        AppUtils.openUrl(getContext(), "https://social-blog.example/");
    }
}
