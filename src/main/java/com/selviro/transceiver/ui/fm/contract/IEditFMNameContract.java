/*
 * Declares an empty view and presenter pair for the FM name editing screen, adding nothing to the
 * base contract.
 */
package com.selviro.transceiver.ui.fm.contract;

import com.selviro.transceiver.base.BaseContract;

public interface IEditFMNameContract {

    interface View extends BaseContract.BaseView {

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

    }
}
