/*
 * Presenter for the three sign-in paths. Each asks the server, lets commonDto() unwrap the
 * response into a UserAccountBean, then in map stores that bean with UserAccountManager before
 * passing it on, so subscribers receive an account that is already recorded. The returned helpers
 * are subscribed by the caller, not reported through view callbacks.
 */
package com.selviro.transceiver.ui.login.presenter;

import com.selviro.transceiver.account.UserAccountBean;
import com.selviro.transceiver.account.UserAccountManager;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.encrypt.Md5AES;
import com.selviro.transceiver.rxjava.RxJavaHelper;
import com.selviro.transceiver.ui.login.contract.ILoginContract;

public class LoginPresenter extends BasePresenter<ILoginContract.View> implements ILoginContract.Presenter {
    public LoginPresenter(ILoginContract.View baseView) {
        super(baseView);
    }

    @Override
    public RxJavaHelper<UserAccountBean> login(String email, String pwd) {
        // Only the password is hashed; the email is sent as typed.
        return getServer().login(email, md5Str(pwd)).compose(commonDto()).map(userAccountBean -> {
            UserAccountManager.getInstance().login(userAccountBean);
            return userAccountBean;
        });
    }

    @Override
    public RxJavaHelper<UserAccountBean> loginByWX(String code) {
        return getServer().loginByWX(code).compose(commonDto()).map(bean -> {
            UserAccountManager.getInstance().login(bean);
            return bean;
        });
    }

    @Override
    public RxJavaHelper<UserAccountBean> loginByThire(String accountId, String loginMode, String nickName) {
        return getServer().loginByThire(accountId,loginMode,nickName).compose(commonDto()).map(bean -> {
            UserAccountManager.getInstance().login(bean);
            return bean;
        });
    }

    /**
     * Same hashing as the other presenters: the md5Encode result, or the raw input if encoding
     * throws.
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
