/*
 * Pairs an empty presenter and view contract, adding nothing beyond the base presenter and view
 * types.
 */
package com.selviro.transceiver.ui.slide.other.contract;

import com.selviro.transceiver.base.BaseContract;

public interface IMyQRCodeContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

    }

    interface View extends BaseContract.BaseView {

    }
}
