/*
 * Registration contract: the presenter requests a code and then registers with email, code and
 * password, and the view gets one success callback for each step.
 */
package com.selviro.transceiver.ui.login.contract;

import com.selviro.transceiver.base.BaseContract;

public interface IRegisterContract {
    interface View extends BaseContract.BaseView {
        void sendCodeSuccess();

        void registerSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void sendSmsCode(String email, String smsCodeType);

        void register(String email, String code, String pwd);
    }
}
