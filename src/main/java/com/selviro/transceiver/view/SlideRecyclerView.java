package com.selviro.transceiver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.transceiver.R;
import com.selviro.transceiver.widget.SlideLayout;

/**
 * RecyclerView whose rows hold a SlideLayout (id slide_layout) with a swipe-out menu.
 */
public class SlideRecyclerView extends RecyclerView {

    public SlideRecyclerView(Context context) {
        super(context);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Closes the menu of every row on screen.
     */
    public void closeMenu() {
        // Only the rows currently laid out are visited. A row with no slide_layout view, or one
        // that is not a SlideLayout, is skipped.
        for (int i = 0; i < getChildCount(); i++) {
            // findViewById also matches the child itself, so a row whose root is the SlideLayout
            // is found too.
            View row = getChildAt(i).findViewById(R.id.slide_layout);
            if (row instanceof SlideLayout) {
                ((SlideLayout) row).closeMenu();
            }
        }
    }
}
