package com.selviro.transceiver.ui.friend.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.account.UserAccountBean;
import com.selviro.transceiver.rxjava.RxJavaHelper;

import java.util.List;

/**
 * Searches users by email; the presenter returns streams for the view to subscribe to.
 */
public interface ISearchContract {
    interface View extends BaseContract.BaseView {
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * The view subscribes to the returned helper, so View declares no result callbacks.
         */
        RxJavaHelper<List<UserAccountBean>> getUserList(String search);

        RxJavaHelper<Object> initiateFriendRequest(UserAccountBean user);
    }
}
