/*
 * Static helpers for Android views: tagging children of a container and wiring their clicks,
 * showing or hiding groups of views, checking and filling TextViews from parallel arrays, setting
 * margins, padding and layout sizes, and opening this app's system settings page. The layout
 * helpers read the view's current LayoutParams, create or rebuild them when needed, then set them
 * back on the view. The class holds no state, and its private constructor keeps it from being
 * instantiated.
 */
package com.selviro.transceiver.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selviro.transceiver.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * DESCRIBE： 关于View的辅助类工具类
 */
public class ViewHelper {

    private ViewHelper() {
    }

    /**
     * 点击每一个指定的子ViewItem; v.tag = index
     *
     * @param mViewContainer Group
     * @param onClickListener Listener
     * @param clickTypes      类型
     */
    @SuppressWarnings("rawtypes")
    public static void clickItem(ViewGroup mViewContainer, View.OnClickListener onClickListener, Class... clickTypes) {
        int childCount = mViewContainer.getChildCount();
        // index counts only matching children: with children TextView, ImageView, TextView and
        // TextView.class as the type, the two TextViews get tags 0 and 1, and the ImageView gets
        // neither a tag nor the listener.
        int index = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = mViewContainer.getChildAt(i);
            // A child matching several listed types is tagged once, for the first match.
            for (Class type : clickTypes) {
                // isAssignableFrom also accepts subclasses, so a Button matches TextView.class.
                if (!type.isAssignableFrom(childView.getClass()))
                    continue;
                childView.setTag(index++);
                childView.setOnClickListener(onClickListener);
                break;
            }
        }
    }

    /**
     * 名字 + 输入框 的样式 布局; 前提: 第一个TextView必须是name; 最后一个必须是 输入框
     *
     * @param mContext Context
     * @param editView editView
     * @param next     val Consumer
     */
    public static void inputTextAndSetVal(FragmentActivity mContext, View editView, Consumer<String> next) {

        // Requires a ViewGroup whose first TextView child is the name label and whose last
        // TextView child is the value field; an EditText also counts as a TextView here. Any other
        // layout throws a RuntimeException.
        if (!(editView instanceof ViewGroup))
            throw new RuntimeException("不符合此方法");
        ViewGroup mValView = (ViewGroup) editView;
        int childCount = mValView.getChildCount();
        TextView name = null, val = null;
        for (int i = 0; i < childCount; i++) {
            View childView = mValView.getChildAt(i);
            if (childView instanceof TextView) {
                name = (TextView) childView;
                break;
            }
        }
        if (name == null) throw new RuntimeException("不符合此方法");
        // The backward scan stops before index 0. With exactly one TextView child, val is
        // therefore either null or the same view as name, and both cases throw below.
        for (int i = childCount; i > 0; i--) {
            View childView = mValView.getChildAt(i);
            if (childView instanceof TextView) {
                val = (TextView) childView;
                break;
            }
        }
        if (val == null || name == val) throw new RuntimeException("不符合此方法");

        Object typeObj = editView.getTag(R.id.key_tag_input_type);
        if (typeObj != null) {
            int type = (int) typeObj;
        }

        Object maxLengthObj = editView.getTag(R.id.key_tag_input_max_length);
        if (maxLengthObj != null) {
            int maxLength = (int) maxLengthObj;
        }

        String title = name.getText().toString();
    }

    public static void setVisibility(boolean isVisibility, View... views) {
        // GONE frees the views' layout space, while setVisibility2Invisible uses INVISIBLE, which
        // keeps it.
        int type = isVisibility ? View.VISIBLE : View.GONE;
        for (View view : views)
            view.setVisibility(type);
    }

    public static void setVisibility2Invisible(boolean isVisibility, View... views) {
        int type = isVisibility ? View.VISIBLE : View.INVISIBLE;
        for (View view : views)
            view.setVisibility(type);
    }

    public static void checkTextViewEmpty(OnCheckTextViewListener listener, TextView... views) {
        // Trimmed texts are collected in view order. For an empty view, onCheckEmpty decides what
        // happens: false stops at once without calling onNoEmpty, while true keeps the empty
        // string and moves on. onNoEmpty receives one entry per view only when every empty view
        // was accepted.
        List<String> textList = new ArrayList<>(views.length);
        for (TextView view : views) {
            String text = view.getText().toString().trim();
            if (text.isEmpty()) {
                if (!listener.onCheckEmpty(view)) return;
            }
            textList.add(text);
        }
        listener.onNoEmpty(textList);
    }

    public static void setTextViewNonVal(TextView[] views, String[] vals) {
        int len = views.length;
        // Both arrays must be the same length, and vals[i] goes to views[i]. Null or empty values
        // become an empty string here, while setTextViewVal passes them as they are.
        if (len != vals.length) throw new RuntimeException("View与数据不对等");
        for (int i = 0; i < len; i++) {
            views[i].setText(StringHelper.requireNonNull(vals[i]));
        }
    }

    public static void setTextViewVal(TextView[] views, String[] vals) {
        int len = views.length;
        if (len != vals.length) throw new RuntimeException("View与数据不对等");
        for (int i = 0; i < len; i++) {
            views[i].setText(vals[i]);
        }
    }

    public static void setMargins(View view, int margin) {
        setMargins(view, margin, margin);
    }

    /**
     * Left and right share one value and top and bottom the other; for example (view, 8, 4) sets
     * margins 8, 4, 8, 4 in left, top, right, bottom order.
     */
    public static void setMargins(View view, int leftAndRight, int topAndBottom) {
        setMargins(view, leftAndRight, topAndBottom, leftAndRight, topAndBottom);
    }

    public static void setPadding(View view, int padding) {
        setPadding(view, padding, padding);
    }

    public static void setPadding(View view, int leftAndRight, int topAndBottom) {
        setPadding(view, leftAndRight, topAndBottom, leftAndRight, topAndBottom);
    }

    public static void setPadding(View view, int p1, int p2, int p3, int p4) {
        view.setPadding(p1, p2, p3, p4);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Params without margin support are rebuilt from their width and height only; a view with
        // no params gets WRAP_CONTENT in both directions.
        if (layoutParams == null)
            layoutParams = new ViewGroup.MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        else if (!(layoutParams instanceof ViewGroup.MarginLayoutParams))
            layoutParams = new ViewGroup.MarginLayoutParams(layoutParams.width, layoutParams.height);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        marginLayoutParams.setMargins(left, top, right, bottom);
        // The params must be set back on the view, because new or rebuilt params are not otherwise
        // attached to it.
        view.setLayoutParams(layoutParams);
    }

    public static void setMaxView(View view) {
        setLayoutParams(view, MATCH_PARENT, MATCH_PARENT);
    }

    public static void setMinView(View view) {
        setLayoutParams(view, WRAP_CONTENT, WRAP_CONTENT);
    }

    public static void setLayoutParams(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Existing params are changed in place, so their other fields, such as margins, are kept;
        // only a view without params gets fresh ViewGroup.LayoutParams.
        if (layoutParams == null)
            layoutParams = new ViewGroup.LayoutParams(width, height);
        else {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        view.setLayoutParams(layoutParams);
    }

    public static void setHorizontalView(View view) {
        setLayoutParams(view, MATCH_PARENT, WRAP_CONTENT);
    }

    public static void setVerticalView(View view) {
        setLayoutParams(view, WRAP_CONTENT, MATCH_PARENT);
    }

    public static TextView getTestView(Context mContext) {
        // Gives a TextView that fills its parent, with opaque black text on an opaque red
        // background.
        TextView testView = new TextView(mContext);
        setMaxView(testView);
        testView.setTextColor(0xff000000);
        testView.setBackgroundColor(0xffff0000);
        return testView;
    }

    public static void setCompoundDrawables(TextView v,
                                            Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // In this relative variant, left and right act as start and end, so they swap in
        // right-to-left layouts. Each drawable is given its intrinsic size as its bounds.
        v.setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom);
    }

    private static void setBounds(Drawable... drawables) {
        for (Drawable draw : drawables)
            if (draw != null)
                draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
    }

    public static void setNonInput(EditText etSearch) {
        // With no key listener typing does nothing, and without focus the field cannot take input,
        // but its text stays visible.
        etSearch.setKeyListener(null);
        etSearch.setFocusable(false);
    }

    public static void toSetting(Context mContext) {
        Intent intent = new Intent();
        // NEW_TASK allows starting from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the details screen at this app's own package.
        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
        intent.setData(uri);
        mContext.startActivity(intent);
    }

    public static void addPadding(View v, int left, int top, int right, int bottom) {
        // Adds to the current padding instead of replacing it: a left padding of 10 with left 5
        // becomes 15, and calling it twice adds twice.
        v.setPadding(v.getPaddingLeft() + left, v.getPaddingTop() + top,
                v.getPaddingRight() + right, v.getPaddingBottom() + bottom);
    }
}
