/*
 * getFriendDetail takes a user id and the view's setFriendDetail takes a FriendDetailDto;
 * delFriendDetail takes a friendId, and the view's delFriend takes nothing.
 */
package com.selviro.transceiver.ui.friend.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.ui.friend.model.FriendDetailDto;

/**
 * Loads a friend's details and deletes the friend.
 */
public interface IFriendDetailContract {
    interface View extends BaseContract.BaseView {
        void setFriendDetail(FriendDetailDto dto);

        void delFriend();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getFriendDetail(String id);

        void delFriendDetail(String friendId);
    }
}
