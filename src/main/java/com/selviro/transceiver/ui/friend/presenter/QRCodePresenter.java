/*
 * Presenter for the QR scan screen; it only binds the view through the base constructor and makes
 * no requests of its own.
 */
package com.selviro.transceiver.ui.friend.presenter;

import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.ui.friend.contract.IQRCodeContract;

public class QRCodePresenter extends BasePresenter<IQRCodeContract.View> implements IQRCodeContract.Presenter {


    public QRCodePresenter(IQRCodeContract.View baseView) {
        super(baseView);
    }
}
