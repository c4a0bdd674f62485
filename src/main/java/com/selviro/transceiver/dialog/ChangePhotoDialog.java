/*
 * Bottom dialog offering take photo, pick from album and cancel. A caller registers a
 * ClickListener and opens the dialog with showDialog. Each photo choice calls the listener and
 * then dismisses the dialog, while cancel only dismisses it.
 */
package com.selviro.transceiver.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.transceiver.R;
import com.selviro.transceiver.base.dialog.BaseDialog;

/**
 * 修改头像弹窗
 */
public class ChangePhotoDialog extends BaseDialog {

    @BindView(R.id.take_photo)
    TextView takePhoto;
    @BindView(R.id.from_album)
    TextView fromAlbum;
    @BindView(R.id.cancel)
    TextView cancel;

    ClickListener clickListener;

    public ChangePhotoDialog(Activity context) {
        super(context);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Calls show() first so the window exists, then clears the decor padding and sets full width,
     * content height and bottom gravity on the window attributes.
     */
    public void showDialog() {
        show();
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
        }

        WindowManager.LayoutParams attributes = window.getAttributes();
        if (attributes != null) {
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM;
        }
        window.setAttributes(attributes);
    }

    @Override
    protected void init() {
        // Sets bottom gravity and the menu animation. When the dialog is opened through
        // showDialog, the width and height given here are replaced by the attributes that
        // showDialog sets after show().
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle); // 添加动画
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_change_head_photo;
    }

    /**
     * A listener must be set before take_photo or from_album is tapped. The listener runs before
     * dismiss, so its work starts while the dialog is still showing.
     */
    @OnClick({R.id.take_photo, R.id.from_album, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.take_photo:
                clickListener.takePhoto();
                dismiss();
                break;
            case R.id.from_album:
                clickListener.fromAlbum();
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    public interface ClickListener {
        void takePhoto();

        void fromAlbum();
    }
}
