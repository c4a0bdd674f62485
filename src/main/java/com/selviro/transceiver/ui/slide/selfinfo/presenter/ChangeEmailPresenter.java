/*
 * Turns the email screen's requests into server calls. Each request is registered with
 * addDisposable together with a BaseObserver bound to the view. Only the success path is handled
 * here, and it invokes the matching view callback.
 */
package com.selviro.transceiver.ui.slide.selfinfo.presenter;

import com.selviro.blue.utils.LogBlueUtils;
import com.selviro.transceiver.account.UserAccountBean;
import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.ui.slide.selfinfo.contract.IChangeEmailContract;

public class ChangeEmailPresenter extends BasePresenter<IChangeEmailContract.View>
        implements IChangeEmailContract.Presenter {

    public ChangeEmailPresenter(IChangeEmailContract.View baseView) {
        super(baseView);
    }

    @Override
    public void sendSmsCode(String email, String smsCodeType) {

        // smsCodeType tells the server which code to send; ChangeEmailActivity passes "4" when
        // confirming the current address and "3" when binding a new one.
        addDisposable(apiServer.sendSmsCode(email, smsCodeType), new BaseObserver<BaseDTO<Object>>(mView) {
            @Override
            public void onSuccess(BaseDTO<Object> objectBaseDTO) {
                LogBlueUtils.e("jpushId::");
                mView.sendCodeSuccess();
            }
        });

    }

    @Override
    public void changeEmail(String email, String sms, String unBindVcode) {
        addDisposable(apiServer.updateEmail(email, sms, unBindVcode), new BaseObserver<BaseDTO<UserAccountBean>>(mView) {
            @Override
            public void onSuccess(final BaseDTO<UserAccountBean> objectBaseDTO) {
                LogBlueUtils.e("jpushId::");
                // The email argument itself is passed back, not anything from the response body,
                // and the view stores that value locally.
                mView.changeEmailSuccess(email);
            }
        });

    }
}
