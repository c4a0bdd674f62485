package com.selviro.transceiver.ui.talkgroup.presenter;

import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.ui.talkgroup.contract.IJoinTalkGroupContract;
import com.selviro.transceiver.ui.talkgroup.model.GetMemberListOfWtGroupDto;
import com.selviro.transceiver.ui.talkgroup.model.JoinTalkGroupDto;

public class JoinTalkGroupPresenter extends BasePresenter<IJoinTalkGroupContract.View> implements IJoinTalkGroupContract.Presenter {

    public JoinTalkGroupPresenter(IJoinTalkGroupContract.View baseView) {
        super(baseView);
    }

    /**
     * Looks the group up by pair code. The cast assumes the response holds
     * a JoinTalkGroupDto.
     */
    @Override
    public void getData(String pairCode) {
        addDisposable(apiServer.getWtGroupByPairCode(pairCode), new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {
                mView.setData(((BaseDTO<JoinTalkGroupDto>) o).getData());
            }


        });
    }

    /**
     * Fetches the member list with 0, 0 paging values, like the other member-list calls. The data
     * goes to setMemberList.
     */
    @Override
    public void getMemberList(String wtId) {
        addDisposable(apiServer.getMemberListOfWtGroup(wtId,0, 0), new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {
                mView.setMemberList(((BaseDTO<GetMemberListOfWtGroupDto>) o).getData());
            }


        });

    }
}
