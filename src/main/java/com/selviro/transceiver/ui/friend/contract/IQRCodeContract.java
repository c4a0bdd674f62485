package com.selviro.transceiver.ui.friend.contract;

import com.selviro.transceiver.base.BaseContract;

/**
 * Contract for the QR scan screen; it declares no calls of its own.
 */
public interface IQRCodeContract {
    /**
     * Neither side adds to the base view and presenter.
     */
    interface View extends BaseContract.BaseView {
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
    }
}
