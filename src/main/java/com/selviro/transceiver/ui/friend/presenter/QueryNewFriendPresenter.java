/*
 * Presenter for the incoming friend-request list: it loads the requests, answers one with agree or
 * refuse, and deletes one. The list position given by the view is carried unchanged into the
 * success callback, so the view can update that row once the server has accepted the change. These
 * overrides send nothing to the view on failure.
 */
package com.selviro.transceiver.ui.friend.presenter;

import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.bean.ListWarpper;
import com.selviro.transceiver.ui.friend.contract.IQueryNewFriendContract;

public class QueryNewFriendPresenter extends BasePresenter<IQueryNewFriendContract.View> implements IQueryNewFriendContract.Presenter {


    public QueryNewFriendPresenter(IQueryNewFriendContract.View baseView) {
        super(baseView);
    }

    @Override
    public void replyRequest(int position, String informationId, boolean isAgree) {
        // isAgree picks the literal sent to the server and, later, which view callback runs; true
        // sends "agree" and then calls agree(position), false sends "refuse" and calls
        // refuse(position).
        addDisposable(apiServer.replyFriendRequest(informationId,
                        isAgree ? "agree" : "refuse")
                , new BaseObserver(mView) {
                    @Override
                    public void onSuccess(Object o) {
                        if (isAgree) {
                            mView.agree(position);
                        } else {
                            mView.refuse(position);
                        }

                    }
                });
    }

    @Override
    public void queryFriendRequest() {
        // Fixed arguments 1 and 100; no further pages are fetched here.
        addDisposable(apiServer.getFriendRequestList(1, 100), new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {

                ListWarpper queryNewFriendDTOListWarpper = ((BaseDTO<ListWarpper>) o).getData();
                mView.setAllList(queryNewFriendDTOListWarpper.getList());
            }
        });
    }

    @Override
    public void delete(String informationId, int position) {
        addDisposable(apiServer.deleteFriendRequestMessage(informationId), new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {
                mView.deleteSuccess(position);
            }
        });
    }
}
