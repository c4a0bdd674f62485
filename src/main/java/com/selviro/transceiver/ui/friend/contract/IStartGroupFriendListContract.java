package com.selviro.transceiver.ui.friend.contract;

import com.selviro.transceiver.base.BaseContract;

/**
 * Contract for the friend pick list; it declares no calls of its own.
 */
public interface IStartGroupFriendListContract {
    interface View extends BaseContract.BaseView {
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
    }
}
