package com.selviro.transceiver.ui.connect.contract;

import com.selviro.transceiver.base.BaseContract;

/**
 * Declares the view and presenter roles of the intercom screen, adding no members.
 */
public interface IOpenIntercomContract {

    interface  View extends BaseContract.BaseView {
    }

    interface  Presenter extends BaseContract.BasePresenter<View> {
    }
}
