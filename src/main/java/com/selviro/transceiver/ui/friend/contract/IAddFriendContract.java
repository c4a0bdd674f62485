/*
 * The presenter takes a user id for loading details and for adding that user. The view has
 * setFriendDetail, which takes a FriendDetailDto, and addFriendV, which takes nothing.
 */
package com.selviro.transceiver.ui.friend.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.ui.friend.model.FriendDetailDto;

/**
 * Shows a scanned user and sends them a friend request.
 */
public interface IAddFriendContract {
    interface View extends BaseContract.BaseView {
        void setFriendDetail(FriendDetailDto dto);

        void addFriendV();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getFriendDetail(String id);

        void addFriendP(String id);
    }
}
