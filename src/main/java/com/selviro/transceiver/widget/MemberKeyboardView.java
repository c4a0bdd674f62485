/*
 * Builds four horizontal rows of three keys in code. Keys 0 to 10 are TextViews labelled from
 * KEYS, and key 11 is the delete ImageView. Key clicks go to the listener, which is read at click
 * time.
 */
package com.selviro.transceiver.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Number keypad: rows 1-3, 4-6, 7-9 and a last row of blank, 0 and delete.
 */
public class MemberKeyboardView extends LinearLayout {

    /**
     * Index i maps to character i: positions 0 to 8 are 1 to 9, 9 is the blank key and 10 is 0.
     * The string has only 11 characters, so index 11 is handled by the delete branch and never
     * read here.
     */
    private static final String KEYS = "123456789 0";
    private OnKeyListener listener;

    public MemberKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Converts 56dp to pixels; at density 2.0 a row is 112 px tall.
        int rowHeight = (int) (56 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < 12; i++) {
            // A new row starts at i = 0, 3, 6 and 9, so row is never null when a key is added to
            // it.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
            }
            View key;
            if (i == 11) {
                ImageView delete = new ImageView(context);
                delete.setImageResource(android.R.drawable.ic_input_delete);
                delete.setScaleType(ImageView.ScaleType.CENTER);
                delete.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onDelete();
                    }
                });
                key = delete;
            } else {
                TextView number = new TextView(context);
                // trim turns the space at index 9 into an empty label.
                String text = KEYS.substring(i, i + 1).trim();
                number.setText(text);
                number.setGravity(Gravity.CENTER);
                number.setTextSize(24);
                number.setTextColor(0xFF222222);
                // The blank key gets no click listener, so it never sends input.
                if (!text.isEmpty()) {
                    number.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onInput(text);
                        }
                    });
                }
                key = number;
            }
            // Each key reads its own ripple or selector drawable from the theme, and the
            // TypedArray is recycled right after.
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
            key.setBackground(a.getDrawable(0));
            a.recycle();
            // Zero width with weight 1 splits each row into three equal columns.
            row.addView(key, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnKeyListener(OnKeyListener listener) {
        this.listener = listener;
    }

    public interface OnKeyListener {
        void onInput(String key);

        void onDelete();
    }
}
