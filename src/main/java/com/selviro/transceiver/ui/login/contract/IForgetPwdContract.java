/*
 * Password reset contract: the presenter sends a verification code and updates the password using
 * that code, and each of the two steps reports success through its own view callback.
 */
package com.selviro.transceiver.ui.login.contract;

import com.selviro.transceiver.base.BaseContract;

public interface IForgetPwdContract {
    interface View extends BaseContract.BaseView {
        void sendCodeSuccess();

        void updateSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void sendSmsCode(String email, String smsCodeType);

        void updatePwd(String email, String pwd, String code);
    }
}
