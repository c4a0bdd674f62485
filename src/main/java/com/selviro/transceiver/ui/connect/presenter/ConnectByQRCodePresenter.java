/*
 * Presenter for the QR-code connect screen; it adds no behaviour and only passes its view to the
 * base presenter.
 */
package com.selviro.transceiver.ui.connect.presenter;

import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.ui.connect.contract.IConnectByQRCodeContract;

public class ConnectByQRCodePresenter extends BasePresenter<IConnectByQRCodeContract.View> implements IConnectByQRCodeContract.Presenter {

    public ConnectByQRCodePresenter(IConnectByQRCodeContract.View baseView) {
        super(baseView);
    }
}
