/*
 * Sends a password change for the logged-in user's email, passing both passwords through
 * Md5AES.md5Encode before the request, and tells the view on success.
 */
package com.selviro.transceiver.ui.slide.selfinfo.presenter;

import com.selviro.transceiver.account.UserAccountManager;
import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.encrypt.Md5AES;
import com.selviro.transceiver.ui.slide.selfinfo.contract.IChangePwdContract;

public class ChangePwdPresenter extends BasePresenter<IChangePwdContract.View> implements IChangePwdContract.Presenter {

    public ChangePwdPresenter(IChangePwdContract.View baseView) {
        super(baseView);
    }

    @Override
    public void changePwd(String pwdOld, String pwdNew) {
        // The account email comes from UserAccountManager's current user rather than from the
        // screen, so getUser() must return a user here.
        addDisposable(apiServer.updatePwd(UserAccountManager.getInstance().getUser().getEmail(), md5Str(pwdOld), md5Str(pwdNew)), new BaseObserver(mView) {
            @Override
            public void onSuccess(Object object) {
                mView.alterSuccess();
            }
        });

    }

    /**
     * On any exception the stack trace is printed and the argument is returned as given.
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
