package com.selviro.transceiver.ui.friend.contract;

import com.selviro.transceiver.base.BaseContract;

/**
 * Contract for the friend name screen; it declares no calls of its own.
 */
public interface ISetFriendNameContract {
    interface View extends BaseContract.BaseView {
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
    }
}
