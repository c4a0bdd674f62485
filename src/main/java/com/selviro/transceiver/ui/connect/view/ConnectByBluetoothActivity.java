/*
 * Screen with a title bar and an OK button; tapping OK shows a one-button dialog about opening
 * Bluetooth, and that button only dismisses the dialog.
 */
package com.selviro.transceiver.ui.connect.view;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.connect.contract.IConnectByBluetoothContract;
import com.selviro.transceiver.ui.connect.presenter.ConnectByBluetoothPresenter;
import com.selviro.transceiver.util.DialogUtil;
import com.selviro.transceiver.view.TitleBar;

public class ConnectByBluetoothActivity extends BaseActivity<ConnectByBluetoothPresenter> implements IConnectByBluetoothContract.View {

    @BindView(R.id.title)
    TitleBar title;

    @BindView(R.id.ok)
    MaterialButton ok;

    /**
     * Supplies the presenter for this view; each call builds a new one bound to this activity.
     */
    @Override
    protected ConnectByBluetoothPresenter createPresenter() {
        return new ConnectByBluetoothPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_connect_by_bluetooth;
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.title_open_bluetooth);
    }

    @Override
    protected void init() {

    }

    @OnClick(R.id.ok)
    public void onViewClicked() {
        // The click callback receives the dialog itself and dismisses it; no Bluetooth state is
        // changed here.
        DialogUtil.showDialogOne(this,R.string.open_blue_please,R.string.title_open_bluetooth,
            (view, dialog) ->{
                dialog.dismiss();
            });
    }
}
