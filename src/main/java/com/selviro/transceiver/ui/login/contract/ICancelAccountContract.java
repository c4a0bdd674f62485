/*
 * Account cancellation contract: the presenter starts a code request and the cancellation itself,
 * and the view hears back through one success callback for each of the two requests.
 */
package com.selviro.transceiver.ui.login.contract;

import com.selviro.transceiver.base.BaseContract;

public interface ICancelAccountContract {
    interface View extends BaseContract.BaseView {
        void sendCodeSuccess();

        void cancelAccountSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void cancelAccount(String email, String code);

        void sendSmsCode(String email, String smsCodeType);
    }
}
