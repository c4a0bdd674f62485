/*
 * Pairs the friend list view with its presenter. The presenter loads friends by nickname and the
 * new request count, and passes each to the matching view setter.
 */
package com.selviro.transceiver.ui.home.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.ui.home.model.FriendListDTO;

public interface IFriendListContract {
    interface View extends BaseContract.BaseView {

        void setFriendList(FriendListDTO model);
        void setFriendRequestNum(int num);
    }

    interface Presenter extends BaseContract.BasePresenter<IFriendListContract.View> {
        void getFriendList(String nickname);
        void getFriendRequestNum();
    }
}
