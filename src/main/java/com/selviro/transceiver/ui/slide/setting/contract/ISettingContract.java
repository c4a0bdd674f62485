/*
 * An empty view and presenter pair for settings that adds nothing to the base contract.
 */
package com.selviro.transceiver.ui.slide.setting.contract;

import com.selviro.transceiver.base.BaseContract;

public interface ISettingContract {
    interface View extends BaseContract.BaseView {}

    interface Presenter extends BaseContract.BasePresenter<ISettingContract.View> {}
}
