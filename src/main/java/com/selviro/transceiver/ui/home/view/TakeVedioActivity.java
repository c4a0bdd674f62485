/*
 * Lets the user enter another device's identifier and sends it over BLE. init shows the current
 * device bytes as hex, and the sure button validates the entry and writes a talk-setting packet.
 * localMac refreshes the shown value when a new local address arrives.
 */
package com.selviro.transceiver.ui.home.view;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.blue.utils.BleUtils;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.ble.DataParsing;
import com.selviro.transceiver.ble.IssuedData;
import com.selviro.transceiver.ble.NotifyOrWriteUtil;
import com.selviro.transceiver.helper.ToastHelper;

public class TakeVedioActivity extends BaseActivity {

    /**
     * Returns null, so this screen has no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_take_vedio;
    }

    @BindView(R.id.tv_device_serice)
    TextView tv_device_serice;
    @BindView(R.id.et_other_mac)
    EditText et_other_mac;

    @Override
    protected void init() {
        tv_device_serice.setText(BleUtils.toHexString(DataParsing.curretDevice));
    }

    @OnClick({R.id.sure})
    public void onViewClicked() {
        String deviceHexStr = et_other_mac.getText().toString().trim();
        // Only entries exactly 24 characters long after trimming pass. For example, a 23-character
        // entry shows the toast and nothing is written.
        if (TextUtils.isEmpty(deviceHexStr) || deviceHexStr.length() != 24) {
            ToastHelper.show(this, R.string.correct_answer_text);
            return;
        }
        // 判断连接中才能发送消息
        if (isConnect(true)) {
            byte[] bytes = IssuedData.talkSetting(1, 0, deviceHexStr);
            NotifyOrWriteUtil.writeData(bytes);
        }
    }

    @Override
    public void localMac(byte[] mac) {
        // The update is posted to the UI thread because views may only be changed there, whichever
        // thread delivered the address.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_device_serice.setText(BleUtils.toHexString(mac));
            }
        });
    }
}
