/*
 * Bind-email screen contract whose view and presenter declare nothing beyond the base contract
 * types.
 */
package com.selviro.transceiver.ui.login.contract;

import com.selviro.transceiver.base.BaseContract;

public interface IBindEmailContract {
    interface View extends BaseContract.BaseView {

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

    }
}
