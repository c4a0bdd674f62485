/*
 * Pairs an empty presenter and view contract, with nothing added to the base presenter and view.
 */
package com.selviro.transceiver.ui.slide.other.contract;

import com.selviro.transceiver.base.BaseContract;

public interface IQueryWarrantyResultContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

    }

    interface View extends BaseContract.BaseView {

    }
}
