/*
 * A horizontal LinearLayout that builds its own bubble and handle views. Once setRecyclerView
 * supplies a RecyclerView and a list of names, each touch's vertical position maps to an item
 * index. On every move it scrolls the list there, moves the handle and bubble to the finger and
 * shows that item's name; lifting or cancelling hides the bubble. Until setRecyclerView is called,
 * touches other than up and cancel are not handled.
 */
package com.seltavik.ld.dict.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.dict.physics.R;

import java.util.List;

/**
 * A strip beside a list: dragging along it scrolls the list to the same share of its items and
 * shows the name at that place in a bubble, until the finger lifts.
 */
public class FastScroller extends LinearLayout {
    private final TextView bubble;
    private final View handle;
    private RecyclerView recyclerView;
    /**
     * Raw List; each entry is shown through String.valueOf, so entries of any type display.
     */
    private List names;

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Sizes below are dp values times density: on a density-2 screen the handle is 24 by 96
        // pixels and the bubble padding 16 by 8.
        float dp = getResources().getDisplayMetrics().density;
        bubble = new TextView(context);
        bubble.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        bubble.setTextColor(Color.WHITE);
        bubble.setPadding((int) (8 * dp), (int) (4 * dp), (int) (8 * dp), (int) (4 * dp));
        bubble.setVisibility(GONE);
        addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        handle = new View(context);
        handle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
        addView(handle, new LayoutParams((int) (12 * dp), (int) (48 * dp), Gravity.TOP));
    }

    public void setRecyclerView(RecyclerView recyclerView, List names) {
        this.recyclerView = recyclerView;
        this.names = names;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Handled before the null check, so the bubble is hidden even when no list is attached.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            bubble.setVisibility(GONE);
            return true;
        }
        if (recyclerView == null || names.isEmpty()) {
            return false;
        }
        // y is clamped to the range 0 to (height minus handle height), so the handle never slides
        // past the bottom edge.
        float y = Math.max(0, Math.min(event.getY(), getHeight() - handle.getHeight()));
        // The track share times the last index, rounded. For example, with a 400 px track, y of
        // 200 and 11 names, 0.5 times 10 gives 5. Math.max(1, ...) avoids division by zero when
        // the view is no taller than the handle; y is then 0, giving position 0.
        int position = Math.round(y / Math.max(1, getHeight() - handle.getHeight()) * (names.size() - 1));
        recyclerView.scrollToPosition(position);
        handle.setTranslationY(y);
        bubble.setTranslationY(y);
        // position always lies between 0 and size minus 1, because y never exceeds the track
        // length.
        bubble.setText(String.valueOf(names.get(position)));
        bubble.setVisibility(VISIBLE);
        return true;
    }
}
