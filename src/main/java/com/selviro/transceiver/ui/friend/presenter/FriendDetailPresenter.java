/*
 * Presenter for the friend detail screen: it fetches a friend's details by id and deletes a friend
 * by uid. Both requests run through addDisposable, and each success calls back one view method:
 * setFriendDetail with the unwrapped payload, or delFriend.
 */
package com.selviro.transceiver.ui.friend.presenter;

import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.ui.friend.contract.IFriendDetailContract;
import com.selviro.transceiver.ui.friend.model.FriendDetailDto;

public class FriendDetailPresenter extends BasePresenter<IFriendDetailContract.View> implements IFriendDetailContract.Presenter {

    public FriendDetailPresenter(IFriendDetailContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getFriendDetail(String id) {
        addDisposable(apiServer.getFriendById(id), new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {
                // Unchecked cast: the observer is raw, so the payload is assumed to be a
                // FriendDetailDto.
                FriendDetailDto dto = ((BaseDTO<FriendDetailDto>) o).getData();
                mView.setFriendDetail(dto);

            }
        });

    }

    @Override
    public void delFriendDetail(String friendUid) {
        addDisposable(apiServer.delFriend(friendUid), new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {
                mView.delFriend();
            }
        });
    }
}
