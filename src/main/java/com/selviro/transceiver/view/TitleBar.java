/*
 * Inflates view_title_bar into itself in the constructor and binds its children once, then the
 * public setters change their text, images, colours and visibility. Clicks on the left image or
 * text go to the Callback when one is set, and otherwise finish the hosting Activity. Clicks on
 * the right image or text reach the RightCallback only when the clicked view is enabled. The
 * listeners read the callback fields at click time, so a callback can be set or replaced at any
 * point after construction.
 */
package com.selviro.transceiver.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selviro.transceiver.R;

/**
 * Screen title bar: left image or text (closes the screen unless a Callback is set), centred title,
 * right image or text (RightCallback) with a message dot, and a bottom line.
 */
public class TitleBar extends RelativeLayout {

    private final ImageView leftImage;
    private final TextView leftText;
    private final TextView titleText;
    private final ImageView rightImage;
    private final TextView rightText;
    private final View message;
    private final View bottomLine;
    /**
     * When null, a left click finishes the Activity instead of calling back.
     */
    private Callback callback;
    private RightCallback rightCallback;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before the findViewById calls below, because the layout's views become children
        // of this RelativeLayout only here.
        inflate(context, R.layout.view_title_bar, this);
        leftImage = findViewById(R.id.title_left_image);
        leftText = findViewById(R.id.title_left_text);
        titleText = findViewById(R.id.title_text);
        rightImage = findViewById(R.id.title_right_image);
        rightText = findViewById(R.id.title_right_text);
        message = findViewById(R.id.title_message);
        bottomLine = findViewById(R.id.title_bottom_line);
        // The image and the text share one listener, so both left views act the same way.
        OnClickListener left = v -> {
            if (callback != null) {
                callback.buttonClick(v);
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        };
        leftImage.setOnClickListener(left);
        leftText.setOnClickListener(left);
        OnClickListener right = v -> {
            // setRightBtnClickable changes only rightText, so rightImage stays enabled and its
            // clicks still reach a set callback.
            if (rightCallback != null && v.isEnabled()) {
                rightCallback.rightImgClick(v);
            }
        };
        rightImage.setOnClickListener(right);
        rightText.setOnClickListener(right);
    }

    public void setTitle(int resId) {
        titleText.setText(resId);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /** Hides the whole bar. */
    public void gone() {
        // No method of this class shows the bar again; only setVisibility(VISIBLE) does.
        setVisibility(GONE);
    }

    public void setTitleBackground(int colorRes) {
        // Takes a colour resource id, not an ARGB value; ContextCompat.getColor resolves it
        // against the current theme.
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setLeftImage(int resId) {
        leftImage.setImageResource(resId);
        // Setting an image also shows it; setLeftImageVis(false) hides it again.
        leftImage.setVisibility(VISIBLE);
    }

    public void setLeftImageVis(boolean visible) {
        leftImage.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftBtnText(int resId, boolean visible) {
        // The text is set even when visible is false, so a later visibility change shows it.
        leftText.setText(resId);
        leftText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightImage(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
    }

    public void setRightBtnText(int resId) {
        // Resolves the string and delegates, so this overload also makes the text visible.
        setRightBtnText(getContext().getString(resId));
    }

    public void setRightBtnText(String text) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
    }

    public void setRightBtnColor(int colorRes) {
        rightText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** A disabled right button ignores clicks. */
    public void setRightBtnClickable(boolean clickable) {
        rightText.setEnabled(clickable);
    }

    public void setMessageGone() {
        message.setVisibility(GONE);
    }

    public void setMessageVisible() {
        message.setVisibility(VISIBLE);
    }

    public void setBottomGone() {
        bottomLine.setVisibility(GONE);
    }

    public void setCallback(Callback callback) {
        // Passing null brings back the default of finishing the Activity.
        this.callback = callback;
    }

    public void setRightCallback(RightCallback rightCallback) {
        // Passing null makes right clicks do nothing.
        this.rightCallback = rightCallback;
    }

    public interface Callback {
        void buttonClick(View v);
    }

    public interface RightCallback {
        void rightImgClick(View v);
    }
}
