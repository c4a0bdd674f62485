package com.selviro.transceiver.ui.friend.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.ui.home.model.FriendListDTO;

/**
 * Loads the friend list to pick the members of a new group.
 */
public interface IStartGroupContract {
    interface View extends BaseContract.BaseView {
        void setChooseList(FriendListDTO dto);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * The result arrives through setChooseList as letter-grouped data, not as a return value.
         */
        void getFriendList(String id, String search);
    }
}
