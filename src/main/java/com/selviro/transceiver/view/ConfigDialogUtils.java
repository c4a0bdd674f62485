/*
 * Wraps an AlertDialog around an inflated custom layout and exposes chained setters on its views.
 * builder() must run first: it inflates the layout, finds every view and creates the dialog, so
 * any setter or show() called before it hits null fields. Setters then change texts, colours and
 * visibility, and show() displays the result. The right-button callback may be set at any time
 * before the click, because the click listener reads the field only when it fires.
 */
package com.selviro.transceiver.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.selviro.transceiver.R;

/**
 * Confirm dialog built in a chain: optional coloured title, an optional line above the content,
 * the content, and a left (cancel) and right (confirm) button. Both buttons close the dialog; the
 * right one then calls RightCallBack with DialogInterface.BUTTON_POSITIVE.
 */
public class ConfigDialogUtils {

    private final Context context;
    private AlertDialog dialog;
    private TextView title;
    private TextView contentTop;
    private TextView content;
    private TextView left;
    private TextView right;
    private View buttonDivider;
    private RightCallBack rightCallBack;

    public ConfigDialogUtils(Context context) {
        this.context = context;
    }

    public ConfigDialogUtils builder() {
        // Inflated with a null parent, so the root's layout params are not applied; the
        // AlertDialog provides the window.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_config, null);
        title = view.findViewById(R.id.dialog_title);
        contentTop = view.findViewById(R.id.dialog_content_top);
        content = view.findViewById(R.id.dialog_content);
        left = view.findViewById(R.id.dialog_left);
        right = view.findViewById(R.id.dialog_right);
        buttonDivider = view.findViewById(R.id.dialog_button_divider);
        // Each builder() call makes a new view and dialog, replacing the ones held in the fields
        // before.
        dialog = new AlertDialog.Builder(context).setView(view).create();
        left.setOnClickListener(v -> dialog.dismiss());
        right.setOnClickListener(v -> {
            // Dismissed before the callback runs, so the callback can open another dialog or
            // finish the screen while this one is already closing.
            dialog.dismiss();
            if (rightCallBack != null) {
                // The argument is always BUTTON_POSITIVE, so it never tells clicks apart.
                rightCallBack.rightBtn(DialogInterface.BUTTON_POSITIVE);
            }
        });
        return this;
    }

    public ConfigDialogUtils setTitle(int resId) {
        title.setText(resId);
        // Setting the title also shows it; without setTitle the title keeps whatever visibility
        // the layout gives it.
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfigDialogUtils setTitleBgColor(int colorRes) {
        // colorRes is a colour resource id, not a colour value; ContextCompat resolves it.
        title.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public ConfigDialogUtils setContentTop(String text) {
        contentTop.setText(text);
        contentTop.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Takes a string resource id, and unlike setTitle and setContentTop it leaves visibility
     * unchanged.
     */
    public ConfigDialogUtils setContent(int resId) {
        content.setText(resId);
        return this;
    }

    public ConfigDialogUtils setLeft(int resId) {
        left.setText(resId);
        return this;
    }

    public ConfigDialogUtils setLeftColor(int colorRes) {
        left.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public ConfigDialogUtils setLeftVis(boolean visible) {
        left.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Hiding the left button hides the divider too, leaving no separator beside the lone right
        // button.
        buttonDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ConfigDialogUtils setRight(int resId) {
        right.setText(resId);
        return this;
    }

    public ConfigDialogUtils setRightColor(int colorRes) {
        right.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public ConfigDialogUtils setRightBack(RightCallBack rightCallBack) {
        this.rightCallBack = rightCallBack;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface RightCallBack {
        void rightBtn(int what);
    }
}
