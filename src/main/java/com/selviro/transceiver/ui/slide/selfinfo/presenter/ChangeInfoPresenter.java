/*
 * Exposes the user-name update as an RxJavaHelper stream built from the server call and passed
 * through commonDto; the activity attaches its manager and its own success handler.
 */
package com.selviro.transceiver.ui.slide.selfinfo.presenter;

import com.selviro.transceiver.account.UserAccountBean;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.rxjava.RxJavaHelper;
import com.selviro.transceiver.ui.slide.selfinfo.contract.IChangeInfoContract;

public class ChangeInfoPresenter extends BasePresenter<IChangeInfoContract.View>
        implements IChangeInfoContract.Presenter {

    public ChangeInfoPresenter(IChangeInfoContract.View baseView) {
        super(baseView);
    }

    @Override
    public RxJavaHelper<UserAccountBean> updateUserName(String s) {

        return getServer().updateUserName(s)
                .compose(commonDto());

    }
}
