package com.selviro.transceiver.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.selviro.transceiver.R;

public class DialogHelper {
    private static DialogHelper helper;
    Dialog loadingDialog;

    public void createLoadingDialog(Context context) {
        // The view is inflated on every call but only used when a new dialog is created.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        if (loadingDialog != null && ((ContextWrapper) loadingDialog.getContext()).getBaseContext() != context) {
            // Left showing on another screen (one that finished without dismissing it): that
            // dialog goes, and this screen gets its own.
            dismissLoadingDialog();
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(context, R.style.SelfDialog);// 创建自定义样式dialog
            loadingDialog
                    .setCancelable(true);// 是否可以按“返回键”消失
            loadingDialog.setCanceledOnTouchOutside(false);// 点击加载框以外的区域
            loadingDialog.setContentView(view, new LinearLayout.LayoutParams(

                    LinearLayout.LayoutParams.FILL_PARENT,

                    LinearLayout.LayoutParams.FILL_PARENT));// 设置布局

        }

        loadingDialog.show();

    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
        // Clearing the field makes the next show build a fresh dialog for the current context.
        loadingDialog = null;
    }

    /**
     * A shared lazy singleton, which is not thread-safe.
     */
    public static DialogHelper getInstance() {
        if (helper == null) {
            helper = new DialogHelper();
        }
        return helper;
    }
}
