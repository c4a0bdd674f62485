/*
 * Binds an IMyQRCodeContract view to BasePresenter and adds no behavior of its own. The
 * constructor only passes the view to the superclass.
 */
package com.selviro.transceiver.ui.slide.other.presenter;

import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.ui.slide.other.contract.IMyQRCodeContract;

public class MyQRCodePresenter extends BasePresenter<IMyQRCodeContract.View> implements IMyQRCodeContract.Presenter {

    public MyQRCodePresenter(IMyQRCodeContract.View baseView) {
        super(baseView);
    }
}
