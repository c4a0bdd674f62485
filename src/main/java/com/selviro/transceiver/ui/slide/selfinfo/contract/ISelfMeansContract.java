/*
 * Contract for the profile screen: the presenter returns RxJavaHelper streams for uploading an
 * avatar from a local file path and for loading user info, and the caller subscribes to them.
 */
package com.selviro.transceiver.ui.slide.selfinfo.contract;

import com.selviro.transceiver.account.UserAccountBean;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.rxjava.RxJavaHelper;

public interface ISelfMeansContract {
    // View继承自BaseContract接口若有特殊方法，则可自行拓展，presenter接口同理。
    interface View extends BaseContract.BaseView {
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * The BaseActivity is needed because it is passed on to the upload helper.
         */
        RxJavaHelper<UserAccountBean> uploadAvatar(BaseActivity context, String path);

        RxJavaHelper<UserAccountBean> getUserInfo();
    }
}
