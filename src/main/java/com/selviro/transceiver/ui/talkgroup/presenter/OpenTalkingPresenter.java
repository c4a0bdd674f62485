/*
 * Starts a talk session with chosen members and loads a group's member list. Both calls go through
 * addDisposable, and the view is only told on success.
 */
package com.selviro.transceiver.ui.talkgroup.presenter;

import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.ui.talkgroup.contract.IOpenTalkContract;
import com.selviro.transceiver.ui.talkgroup.model.GetMemberListOfWtGroupDto;

public class OpenTalkingPresenter extends BasePresenter<IOpenTalkContract.View> implements IOpenTalkContract.Presenter {

    public OpenTalkingPresenter(IOpenTalkContract.View baseView) {
        super(baseView);
    }

    @Override
    public void sendConnectionRequest(String talkId, String memberList) {
        // memberList is sent as a single string as given; the response content is discarded and
        // only openTalkSuccess is signalled.
        addDisposable(apiServer.openTalking(talkId, memberList), new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {
                mView.openTalkSuccess();
            }
        });

    }

    @Override
    public void getData(String talkId) {
        // Uses the same 0, 0 member-list request as the other presenters here, with the result
        // going to setData.
        addDisposable(apiServer.getMemberListOfWtGroup(talkId, 0, 0), new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {
                mView.setData(((BaseDTO<GetMemberListOfWtGroupDto>) o).getData());
            }
        });

    }
}
