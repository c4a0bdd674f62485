package com.selviro.transceiver.ui.friend.contract;

import com.selviro.transceiver.base.BaseContract;

/**
 * Saves a friend's remark; end is called once the server accepts it.
 */
public interface ISetFriendRemarkContract {
    interface View extends BaseContract.BaseView {
        void end();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * The view learns of success only through end; no failure callback is declared.
         */
        void setFriendRemark(String id, String remark);
    }
}
