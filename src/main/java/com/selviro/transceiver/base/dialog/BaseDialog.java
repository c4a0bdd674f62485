/*
 * Builds dialogs with the SelfDialog style. In onCreate it sets the subclass layout, runs a
 * pre-bind hook, binds ButterKnife, disables dismissal on outside touches and runs the subclass
 * init hook. It then applies fullscreen window flags.
 */
package com.selviro.transceiver.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.selviro.transceiver.R;

public abstract class BaseDialog extends Dialog {

    protected Activity context;

    protected abstract int setLayoutId();

    /**
     * 绑定ButterKnife之前需要做的
     */
    protected void doBeforeBind() {
    }

    protected void init() {

    }

    private void applyCompat() {
        // Below KitKat the fullscreen flags are skipped and the window keeps its default flags.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    @Override
    public void show() {
        super.show();
    }

    public BaseDialog(Activity context) {
        super(context, R.style.SelfDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        // doBeforeBind runs after setContentView and before binding, so views exist but the
        // @BindView fields are still unset.
        doBeforeBind();
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        init();
        // The fullscreen flags are applied last, after the subclass init hook has run.
        applyCompat();
    }
}
