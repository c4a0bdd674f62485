package com.selviro.transceiver.ui.friend.contract;

import com.selviro.transceiver.base.BaseContract;

/**
 * Contract for the group invite screen; it declares no calls of its own.
 */
public interface ISendInviteGroupContract {
    interface View extends BaseContract.BaseView {
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
    }
}
