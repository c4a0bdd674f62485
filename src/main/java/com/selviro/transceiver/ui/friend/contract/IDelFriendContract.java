/*
 * The presenter takes the id of the friend to remove; the view's delFriendV takes no arguments.
 */
package com.selviro.transceiver.ui.friend.contract;

import com.selviro.transceiver.base.BaseContract;

/**
 * Removes a friend.
 */
public interface IDelFriendContract {
    interface View extends BaseContract.BaseView {
        void delFriendV();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void delFriendP(String id);
    }
}
