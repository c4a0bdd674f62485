/*
 * Reusable message dialog configured through its Builder. It can show text, an image, up to two
 * side buttons or one single button, a colour for the left button, and click callbacks. build()
 * attaches the Builder, init copies each value that was set onto the views, and onViewClicked
 * routes a tap to the matching callback. The callback receives the dialog so it can dismiss it.
 * Builder values left unset keep the layout's own defaults.
 */
package com.selviro.transceiver.dialog;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.dialog.BaseDialog;

import java.util.Timer;
import java.util.TimerTask;

public class CommonDialog extends BaseDialog {
    @BindView(R.id.left)
    MaterialButton left;
    @BindView(R.id.right)
    MaterialButton right;
    @BindView(R.id.one_bt)
    MaterialButton oneBt;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Set by build(). init reads it without a null check, so a dialog made directly with the
     * constructor needs setBuilder before it is shown.
     */
    Builder builder;

    OnlyOneCallback callback;

    LeftCallback leftCallback;

    RightCallback rightCallback;

    public CommonDialog(Activity context) {
        super(context);
    }

    public CommonDialog setBuilder(Builder builder) {
        this.builder = builder;
        return this;
    }

    /**
     * time is in milliseconds. A value of 0 shows the dialog with no timeout; any other value
     * shows it and dismisses it that long afterwards, so showHowLong(2000) closes it about two
     * seconds later. A negative value makes Timer.schedule throw after show() has already run.
     */
    public void showHowLong(int time) {
        if (time == 0) {
            super.show();
        } else {
            super.show();
            // The Timer thread ends once it has fired; dismiss runs off the main thread, and fires
            // even if the dialog was closed earlier.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    dismiss();
                    timer.cancel();
                }
            }, time);
        }

    }

    public void setCallback(OnlyOneCallback callback) {
        this.callback = callback;
    }

    public void setLeftCallback(LeftCallback leftCallback) {
        this.leftCallback = leftCallback;
    }

    public void setRightCallback(RightCallback rightCallback) {
        this.rightCallback = rightCallback;
    }

    @Override
    protected void init() {
        // Each optional value is applied only when set, meaning non-null for the Boolean and
        // String fields and non-zero for the resource ids. This is why the show flags use Boolean
        // rather than boolean.
        if (this.builder.content != null) {
            content.setText(builder.content);
        }
        if (this.builder.leftShow != null) {
            left.setVisibility(builder.leftShow ? View.VISIBLE : View.GONE);
        }
        if (this.builder.rightShow != null) {
            right.setVisibility(builder.rightShow ? View.VISIBLE : View.GONE);
        }
        if (this.builder.left != null) {
            left.setText(builder.left);
        }
        if (this.builder.right != null) {
            right.setText(builder.right);
        }
        if (this.builder.one != null) {
            oneBt.setText(builder.one);
        }
        if (this.builder.ivResId != 0) {
            iv.setImageResource(builder.ivResId);
        }
        if (builder.leftColorRes != 0) {
            // leftColorRes is a colour resource id: stroke and text both take its colour.
            left.setStrokeColorResource(builder.leftColorRes);
            left.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(context, builder.leftColorRes)));
            left.setTextColor(ContextCompat.getColor(context, builder.leftColorRes));
        }

        // Any non-null oneBtShow, even false, hides the ll container, so calling setOneBtShow
        // hides ll whatever value it is given.
        if (builder.oneBtShow != null) {
            oneBt.setVisibility(builder.oneBtShow ? View.VISIBLE : View.GONE);
            ll.setVisibility(View.GONE);
        }

        // Builder callbacks go through the same setters as direct calls, so whichever assignment
        // runs later replaces the other.
        if (builder.rightCallback != null) {
            setRightCallback(builder.rightCallback);
        }
        if (builder.leftCallback != null) {
            setLeftCallback(builder.leftCallback);
        }
        if (builder.onlyOneCallback != null) {
            setCallback(builder.onlyOneCallback);
        }

    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_common;
    }

    /**
     * No button dismisses the dialog on its own. The callback for each visible button must be set,
     * and it receives the dialog so it can close it or keep it open.
     */
    @OnClick({R.id.left, R.id.right, R.id.one_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                leftCallback.leftCallback(view, CommonDialog.this);
                break;
            case R.id.right:
                rightCallback.rightCallback(view, CommonDialog.this);
                break;
            case R.id.one_bt:
                callback.oneCallback(view, CommonDialog.this);
                break;
        }
    }

    public interface OnlyOneCallback {
        void oneCallback(View view, CommonDialog dialog);
    }

    public interface LeftCallback {
        void leftCallback(View view, CommonDialog dialog);
    }

    public interface RightCallback {
        void rightCallback(View view, CommonDialog dialog);
    }

    /**
     * Collects optional settings through chained setters that each return this. Fields left unset
     * stay null or 0 and are skipped by init.
     */
    public static class Builder {
        Activity context;
        Boolean oneBtShow;
        String one;
        String content;
        String right;
        String left;
        Boolean rightShow;
        LeftCallback leftCallback;
        RightCallback rightCallback;
        /**
         * Colour resource id for the left button's stroke and text; 0 keeps the layout's colour.
         */
        int leftColorRes;
        int ivResId;
        Boolean leftShow;

        OnlyOneCallback onlyOneCallback;

        public Builder setIvResId(int ivResId) {
            this.ivResId = ivResId;
            return this;
        }

        public Builder setLeftColorRes(int leftColorRes) {
            this.leftColorRes = leftColorRes;
            return this;
        }


        public Builder setRightCallback(RightCallback rightCallback) {
            this.rightCallback = rightCallback;
            return this;
        }


        public Builder setLeftCallback(LeftCallback leftCallback) {
            this.leftCallback = leftCallback;
            return this;
        }


        public Builder setOnlyOneCallback(OnlyOneCallback onlyOneCallback) {
            this.onlyOneCallback = onlyOneCallback;
            return this;
        }


        public Builder setOneBtShow(Boolean oneBtShow) {
            this.oneBtShow = oneBtShow;
            return this;
        }

        public Builder(Activity context) {
            this.context = context;
        }

        public Builder setOne(String one) {
            this.one = one;
            return this;
        }


        public Builder setContent(String content) {
            this.content = content;
            return this;
        }


        public Builder setRight(String right) {
            this.right = right;
            return this;
        }


        public Builder setLeft(String left) {
            this.left = left;
            return this;
        }


        public Builder setRightShow(Boolean rightShow) {
            this.rightShow = rightShow;
            return this;
        }


        public Builder setLeftShow(Boolean leftShow) {
            this.leftShow = leftShow;
            return this;
        }


        /**
         * Creates the dialog with the Builder's context and stores a reference to this Builder for
         * init to read. Because the Builder is not copied, changes made after build() are seen if
         * init has not yet run.
         */
        public CommonDialog build() {
            return new CommonDialog(context).setBuilder(this);
        }
    }
}
