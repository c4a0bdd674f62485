/*
 * Lets the user enter a device serial and query its warranty period. The field is filled in from
 * the serial last parsed from the Bluetooth device when one is connected, and deviceSerial fills
 * it later only if it is still blank. Tapping query sends the serial to the presenter. A result
 * opens QueryWarrantyActivity with the returned text, and an error opens it with no extra, which
 * that screen shows as a failure.
 */
package com.selviro.transceiver.ui.slide.other.view;

import android.bluetooth.BluetoothProfile;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.MyApp;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.ble.DataParsing;
import com.selviro.transceiver.helper.ToastHelper;
import com.selviro.transceiver.ui.slide.other.contract.IQueryOffTimeContract;
import com.selviro.transceiver.ui.slide.other.presenter.QueryOffTimePresenter;
import com.selviro.transceiver.view.TitleBar;

public class QueryOffTimeActivity extends BaseActivity<QueryOffTimePresenter> implements IQueryOffTimeContract.View {

    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.query)
    MaterialButton query;
    @BindView(R.id.title)
    TitleBar title;

    @Override
    protected QueryOffTimePresenter createPresenter() {
        return new QueryOffTimePresenter(this);
    }

    @Override
    protected void init() {
        // Pre-filling needs both a connected device and an already parsed serial; otherwise the
        // field starts empty.
        if(MyApp.myProvider.getState()==BluetoothProfile.STATE_CONNECTED){
            if(!TextUtils.isEmpty(DataParsing.deviceSerial)){
                code.setText(DataParsing.deviceSerial);
            }
        }
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.off_time);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_query_off_time;
    }

    @OnClick(R.id.query)
    public void onViewClicked() {
        String s = code.getText().toString();
        // An empty field shows a prompt and sends no request.
        if (TextUtils.isEmpty(s)) {
            ToastHelper.show(this, R.string.please_input_serial_text);
            return;
        }
        mPresenter.queryDeviceWarranty(s);
    }

    @Override
    public void setResult(BaseDTO<String> code) {
        showActivity(QueryWarrantyActivity.class, code.getData());
    }

    @Override
    public void onErrorCode(BaseDTO model) {
        // No extra is passed, so QueryWarrantyActivity takes its red error layout.
        showActivity(QueryWarrantyActivity.class);
    }

    @Override
    public void deviceSerial(String serial) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a blank field (after trimming) is overwritten, so a serial the user has
                // typed is kept.
                if(TextUtils.isEmpty(code.getText().toString().trim())){
                    code.setText(serial);
                }
            }
        });
    }
}
