/*
 * Presenter for the Bluetooth connect screen; it adds no behaviour and only passes its view to the
 * base presenter.
 */
package com.selviro.transceiver.ui.connect.presenter;

import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.ui.connect.contract.IConnectByBluetoothContract;

public class ConnectByBluetoothPresenter extends BasePresenter<IConnectByBluetoothContract.View> implements IConnectByBluetoothContract.Presenter {

    public ConnectByBluetoothPresenter(IConnectByBluetoothContract.View baseView) {
        super(baseView);
    }
}
