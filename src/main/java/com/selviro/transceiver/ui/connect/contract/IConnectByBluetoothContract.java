package com.selviro.transceiver.ui.connect.contract;

import com.selviro.transceiver.base.BaseContract;

/**
 * Declares the view and presenter roles of the Bluetooth connect screen, adding no members.
 */
public interface IConnectByBluetoothContract {

    interface  View extends BaseContract.BaseView {
    }

    interface  Presenter extends BaseContract.BasePresenter<View> {
    }
}
