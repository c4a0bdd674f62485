/*
 * Declares a view and presenter pair that adds no methods beyond the base contract.
 */
package com.selviro.transceiver.ui.home.contract;

import com.selviro.transceiver.base.BaseContract;

public interface INoNetConnectContract {
    interface View extends BaseContract.BaseView {
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
    }
}
