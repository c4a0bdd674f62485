/*
 * Presenter for sign-up: it requests a verification code and registers with the email, the code
 * and a hashed password. A successful registration stores the returned account with
 * UserAccountManager, so the user is signed in without a separate login call, and only then
 * notifies the view.
 */
package com.selviro.transceiver.ui.login.presenter;

import com.selviro.blue.utils.LogBlueUtils;
import com.selviro.transceiver.account.UserAccountBean;
import com.selviro.transceiver.account.UserAccountManager;
import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.encrypt.Md5AES;
import com.selviro.transceiver.ui.login.contract.IRegisterContract;

public class RegisterPresenter extends BasePresenter<IRegisterContract.View> implements IRegisterContract.Presenter {
    public RegisterPresenter(IRegisterContract.View baseView) {
        super(baseView);
    }

    @Override
    public void register(String email, String code, String pwd) {
        // The server call takes the hashed password before the code, while this method's
        // parameters list code before pwd.
        addDisposable(apiServer.register(email, md5Str(pwd), code), new BaseObserver<BaseDTO<UserAccountBean>>(mView) {
            @Override
            public void onSuccess(BaseDTO<UserAccountBean> o) {
                LogBlueUtils.e("jpushId::");
                // o.getData() is the account payload of the response; storing it before
                // registerSuccess means the view already finds the user signed in.
                UserAccountManager.getInstance().login(o.getData());
                mView.registerSuccess();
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
     * Returns the MD5 encoding, or the input unchanged if encoding throws.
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
