/*
 * Dialog for editing a quick-call contact's name and phone. The three-argument constructor
 * pre-fills both fields through init. The confirm button checks the input and hands both strings
 * to the Callback, while close only dismisses the dialog.
 */
package com.selviro.transceiver.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.dialog.BaseDialog;
import com.selviro.transceiver.util.DialogUtil;
import com.selviro.transceiver.util.StringUtil;

/**
 * 快速通话编辑联系人弹窗
 */
public class EditCallDialog extends BaseDialog {
    @BindView(R.id.one_bt)
    MaterialButton oneBt;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.close)
    ImageView close;


    @Override
    protected void init() {
        // Null values leave the EditText at its layout default, the same as with the one-argument
        // constructor.
        if (mName != null) name.setText(mName);
        if (mPhone != null) phone.setText(mPhone);
    }

    String mName;
    String mPhone;

    public EditCallDialog(Activity context) {
        super(context);
    }

    public EditCallDialog(Activity context, String name, String phone) {
        super(context);
        mName = name;
        mPhone = phone;
    }

    Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_edit_fast_call;

    }


    @OnClick({R.id.close, R.id.one_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.one_bt:

                // If StringUtil.isNull flags the two entered strings, a has_null message is shown
                // with 1000 as its time argument and the callback is skipped.
                if (StringUtil.isNull(name.getText().toString(), phone.getText().toString())) {
                    DialogUtil.showSingleDialogResId(context, R.string.has_null, 1000);
                    break;
                }

                // Passes the raw text without trimming and leaves the dialog open. A Callback must
                // be set before confirm is tapped, and because it gets no dialog reference,
                // closing is up to the caller.
                callback.listener(name.getText().toString(), phone.getText().toString());
                break;
        }
    }

    public interface Callback {
        void listener(String name, String phone);
    }
}
