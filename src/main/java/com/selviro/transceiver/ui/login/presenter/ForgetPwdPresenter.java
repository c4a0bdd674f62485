/*
 * Presenter for resetting a forgotten password: it sends a verification code and submits the new
 * password together with that code. Both requests are registered with addDisposable and answered
 * through a BaseObserver that calls the view on success.
 */
package com.selviro.transceiver.ui.login.presenter;

import com.selviro.blue.utils.LogBlueUtils;
import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.encrypt.Md5AES;
import com.selviro.transceiver.ui.login.contract.IForgetPwdContract;

public class ForgetPwdPresenter extends BasePresenter<IForgetPwdContract.View> implements IForgetPwdContract.Presenter {
    public ForgetPwdPresenter(IForgetPwdContract.View baseView) {
        super(baseView);
    }

    @Override
    public void updatePwd(String email, String pwd, String code) {
        // The password is hashed by md5Str before it is sent, while email and code go through as
        // given; note that the server call takes the hash before the code, unlike this method's
        // parameters.
        addDisposable(apiServer.updatePwdByCode(email, md5Str(pwd), code), new BaseObserver<BaseDTO<Object>>(mView) {
            @Override
            public void onSuccess(BaseDTO<Object> o) {
                LogBlueUtils.e("jpushId::");
                mView.updateSuccess();
            }
        });
    }

    @Override
    public void sendSmsCode(String email, String smsCodeType) {
        addDisposable(apiServer.sendSmsCode(email, smsCodeType), new BaseObserver<BaseDTO<Object>>(mView) {
            @Override
            public void onSuccess(BaseDTO<Object> o) {
                LogBlueUtils.e("jpushId::");
                mView.sendCodeSuccess();
            }
        });
    }

    /**
     * Returns Md5AES.md5Encode of the input; if encoding throws, the stack trace is printed and
     * the input comes back unchanged.
     */
    private String md5Str(String pwd) {
        try {
            pwd = Md5AES.md5Encode(pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pwd;
    }
}
