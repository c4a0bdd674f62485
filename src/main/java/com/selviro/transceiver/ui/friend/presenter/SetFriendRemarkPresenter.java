/*
 * Presenter that saves a remark for a friend id and, after the server accepts it, calls end on the
 * view.
 */
package com.selviro.transceiver.ui.friend.presenter;

import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.ui.friend.contract.ISetFriendRemarkContract;

public class SetFriendRemarkPresenter extends BasePresenter<ISetFriendRemarkContract.View> implements ISetFriendRemarkContract.Presenter {


    public SetFriendRemarkPresenter(ISetFriendRemarkContract.View baseView) {
        super(baseView);
    }


    @Override
    public void setFriendRemark(String id, String remark) {
        addDisposable(apiServer.setFriendRemark(id, remark), new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {
                // end is reached only on success; failures are left to BaseObserver.
                mView.end();

            }
        });

    }

}
