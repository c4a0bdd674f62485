/*
 * Defines the email-change screen contract: the presenter sends a verification code and submits
 * the new address, and the view is called back only on success, with the submitted email.
 */
package com.selviro.transceiver.ui.slide.selfinfo.contract;

import com.selviro.transceiver.base.BaseContract;

public interface IChangeEmailContract {
    interface View extends BaseContract.BaseView {
        void sendCodeSuccess();
        void changeEmailSuccess(String email);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void sendSmsCode(String email, String smsCodeType);

        void changeEmail(String email, String sms, String unBindVcode);
    }
}
