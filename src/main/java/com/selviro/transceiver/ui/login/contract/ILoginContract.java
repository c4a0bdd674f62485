/*
 * Login contract: the three presenter calls cover email with password, a WX code, and a
 * third-party account id with login mode and nickname. Each returns a helper that emits the
 * UserAccountBean, so results reach callers without any view callbacks.
 */
package com.selviro.transceiver.ui.login.contract;

import com.selviro.transceiver.account.UserAccountBean;
import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.base.IModel;
import com.selviro.transceiver.rxjava.RxJavaHelper;

public interface ILoginContract {
    interface View extends BaseContract.BaseView {

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        RxJavaHelper<UserAccountBean> login(String email,String pwd);

        RxJavaHelper<UserAccountBean> loginByWX(String code);

        RxJavaHelper<UserAccountBean> loginByThire(String accountId,String loginMode,String nickName);
    }

    interface Model extends IModel {

    }
}
