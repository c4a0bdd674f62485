/*
 * An empty contract: both view and presenter only inherit the base interfaces.
 */
package com.selviro.transceiver.ui.slide.setting.contract;

import com.selviro.transceiver.base.BaseContract;

public interface IUpDateSoftContract {
    interface View extends BaseContract.BaseView {}

    interface Presenter extends BaseContract.BasePresenter<IUpDateSoftContract.View> {}
}
