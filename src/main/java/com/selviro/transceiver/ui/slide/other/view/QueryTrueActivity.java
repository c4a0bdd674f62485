/*
 * Checks whether a device serial is genuine. The field is filled in from the last Bluetooth-parsed
 * serial, or by deviceSerial while it is blank, and commit sends it to the presenter. Success
 * opens QueryResultActivity with the model code and serial. A not-exist error opens it with only
 * the serial, which shows as a failure. A not-active error asks the user to activate, which reads
 * the field again and calls isActivate, and any other error falls back to the base class.
 */
package com.selviro.transceiver.ui.slide.other.view;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.ble.DataParsing;
import com.selviro.transceiver.helper.ToastHelper;
import com.selviro.transceiver.net.NetErrorCode;
import com.selviro.transceiver.ui.slide.other.contract.IQueryTrueContract;
import com.selviro.transceiver.ui.slide.other.presenter.QueryTruePresenter;
import com.selviro.transceiver.view.ConfigDialogUtils;
import com.selviro.transceiver.view.TitleBar;

public class QueryTrueActivity extends BaseActivity<QueryTruePresenter> implements IQueryTrueContract.View {

    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.commit)
    MaterialButton commit;
    @BindView(R.id.title)
    TitleBar title;

    /**
     * Holds the serial last read from the field by commit or by activation, so the not-exist
     * branch can pass it to the result screen.
     */
    String query;
    @Override
    protected QueryTruePresenter createPresenter() {
        return new QueryTruePresenter(this);
    }

    @Override
    protected void init() {
        // Unlike QueryOffTimeActivity there is no connection check here, so any stored serial is
        // used.
        if(!TextUtils.isEmpty(DataParsing.deviceSerial)){
            code.setText(DataParsing.deviceSerial);
        }
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.is_true);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_query_true;
    }

    @OnClick(R.id.commit)
    public void onViewClicked() {
        query = code.getText().toString();
        if (TextUtils.isEmpty(query)) {
            ToastHelper.show(this, R.string.please_input_serial_text);
            return;
        }
        mPresenter.checkDevice(query);
    }

    @Override
    public void setResult(BaseDTO<String> model,String imei) {
        Intent intent = new Intent(this, QueryResultActivity.class);
        // The returned data is the model code QueryResultActivity uses to pick a logo, and its
        // presence there marks the check as passed.
        intent.putExtra("value", model.getData());
        intent.putExtra("imei", imei);
        startActivity(intent);
    }

    @Override
    public void onErrorCode(BaseDTO model) {
        // Both handled cases post their work through runOnUiThread, so they work on whatever
        // thread delivers the error.
        switch (model.getCode()) {
            case NetErrorCode.ERROR_NOT_EXIT: {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(QueryTrueActivity.this, QueryResultActivity.class);
                        // No "value" extra is set, so the result screen shows the not-genuine text
                        // alongside this serial.
                        intent.putExtra("imei", query);
                        startActivity(intent);
                    }
                });
                break;
            }
            case NetErrorCode.ERROR_NOT_ACTIVE: {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activeDevice();
                    }
                });
                break;
            }
            default:
                // Any code other than not-exist and not-active gets the base class's handling.
                super.onErrorCode(model);
                break;
        }
    }

    private void activeDevice() {
        new ConfigDialogUtils(this).builder()
                .setContent(R.string.device_active_text)
                .setRight(R.string.active_text)
                .setRightBack(new ConfigDialogUtils.RightCallBack() {
                    @Override
                    public void rightBtn(int what) {
                        // The dialog's right button starts activation; the what argument is not
                        // used.
                        active();
                    }
                })
                .show();
    }

    private void active() {
        // The field is read again rather than reusing query, so an edit made while the dialog was
        // open is what gets activated.
        query = code.getText().toString();
        if (TextUtils.isEmpty(query)) {
            ToastHelper.show(this, R.string.please_input_serial_text);
            return;
        }
        mPresenter.isActivate(query);
    }

    @Override
    public void deviceSerial(String serial) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(TextUtils.isEmpty(code.getText().toString().trim())){
                    code.setText(serial);
                }
            }
        });
    }
}
