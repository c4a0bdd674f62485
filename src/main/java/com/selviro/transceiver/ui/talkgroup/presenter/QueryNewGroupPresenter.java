/*
 * Manages invitations to join groups: it lists them, accepts or rejects one, and deletes one. Each
 * call goes through addDisposable. The list position passed in is never sent to the server; it is
 * handed back to the view so the view can update the right row.
 */
package com.selviro.transceiver.ui.talkgroup.presenter;

import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.bean.ListWarpper;
import com.selviro.transceiver.ui.talkgroup.contract.IQueryNewGroupContract;

public class QueryNewGroupPresenter extends BasePresenter<IQueryNewGroupContract.View> implements IQueryNewGroupContract.Presenter {

    public QueryNewGroupPresenter(IQueryNewGroupContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getInviteIntoGroupList() {
        // The fixed values 1 and 100 are passed. The result is unwrapped from BaseDTO and then
        // from ListWarpper before setAllList.
        addDisposable(apiServer.getInviteIntoGroupList(1, 100), new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {
                mView.setAllList(((BaseDTO<ListWarpper>) o).getData().getList());
            }


        });
    }

    @Override
    public void replyRequest(int position, String informationId, String wtGroupId, boolean isAgree) {
        // The boolean is turned into the string "agree" when true and "refuse" when false for the
        // request.
        addDisposable(apiServer.processingJoinInvitation(informationId, wtGroupId, isAgree ? "agree" : "refuse"), new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {
                // Agreeing calls agree and refusing calls refuse. Neither runs if the request
                // fails.
                if (isAgree) {
                    mView.agree(position);
                } else {
                    mView.refuse(position);
                }
            }

        });
    }

    @Override
    public void delete(String id, int position) {

        // Only the message id is sent; position comes back through deleteSuccess once the server
        // confirms.
        addDisposable(apiServer.deleteInviteIntoGroupMessage(id), new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {
                mView.deleteSuccess(position);
            }

        });

    }
}
