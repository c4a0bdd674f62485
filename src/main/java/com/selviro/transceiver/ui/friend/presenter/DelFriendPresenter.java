/*
 * Presenter that sends a delete-friend request for an id and, once the server call succeeds, tells
 * the view through delFriendV.
 */
package com.selviro.transceiver.ui.friend.presenter;

import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.ui.friend.contract.IDelFriendContract;

public class DelFriendPresenter extends BasePresenter<IDelFriendContract.View> implements IDelFriendContract.Presenter {


    public DelFriendPresenter(IDelFriendContract.View baseView) {
        super(baseView);
    }


    @Override
    public void delFriendP(String id) {
        // Only onSuccess is overridden, so other outcomes are left to BaseObserver and the view
        // hears only of success.
        addDisposable(apiServer.delFriend(id), new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {
                mView.delFriendV();
            }
        });
    }
}
