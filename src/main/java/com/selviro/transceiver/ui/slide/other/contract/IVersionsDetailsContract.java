/*
 * Pairs an empty presenter and view contract that declare no methods beyond the base types.
 */
package com.selviro.transceiver.ui.slide.other.contract;

import com.selviro.transceiver.base.BaseContract;

public interface IVersionsDetailsContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

    }

    interface View extends BaseContract.BaseView {

    }
}
