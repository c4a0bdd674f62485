/*
 * Presenter behind the add-friend screen: it loads one user's details by id and sends an add
 * request for that same id. Each call is passed to addDisposable with a BaseObserver bound to the
 * view, and only a success reaches the view.
 */
package com.selviro.transceiver.ui.friend.presenter;

import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.ui.friend.contract.IAddFriendContract;
import com.selviro.transceiver.ui.friend.model.FriendDetailDto;

public class AddFriendPresenter extends BasePresenter<IAddFriendContract.View> implements IAddFriendContract.Presenter {


    public AddFriendPresenter(IAddFriendContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getFriendDetail(String id) {
        addDisposable(apiServer.getFriendById(id), new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {
                // The raw observer delivers Object, so the response is cast to BaseDTO and its
                // payload is unwrapped with getData.
                FriendDetailDto dto = ((BaseDTO<FriendDetailDto>) o).getData();
                mView.setFriendDetail(dto);
            }
        });
    }

    @Override
    public void addFriendP(String id) {
        addDisposable(apiServer.addFriend(id), new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {
                mView.addFriendV();
            }
        });
    }


}
