/*
 * Pairs an empty presenter and view contract, adding nothing to the base contract types.
 */
package com.selviro.transceiver.ui.slide.other.contract;

import com.selviro.transceiver.base.BaseContract;

public interface IUseGuideDetailsContract {

    interface Presenter extends BaseContract.BasePresenter<View> {


    }

    interface View extends BaseContract.BaseView {


    }
}
