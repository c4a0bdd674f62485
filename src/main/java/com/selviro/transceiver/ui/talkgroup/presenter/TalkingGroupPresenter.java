/*
 * Handles the talking screen of a group: leaving a group by id, quitting the current group, and
 * reloading the member list. Each call goes through addDisposable, and the view learns of success
 * through outGroupV or setData.
 */
package com.selviro.transceiver.ui.talkgroup.presenter;

import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.ui.talkgroup.contract.ITalkingGroupContract;
import com.selviro.transceiver.ui.talkgroup.model.GetMemberListOfWtGroupDto;

public class TalkingGroupPresenter extends BasePresenter<ITalkingGroupContract.View> implements ITalkingGroupContract.Presenter {

    public TalkingGroupPresenter(ITalkingGroupContract.View baseView) {
        super(baseView);
    }

    @Override
    public void outGroupP(String id) {
        // Uses the same outWtGroup request and outGroupV callback as SettingGroupPresenter.
        addDisposable(apiServer.outWtGroup(id), new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {
                mView.outGroupV();
            }

        });

    }

    @Override
    public void quitGroupP() {
        // quitWtGroup is sent with no group id.
        addDisposable(apiServer.quitWtGroup(), new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {

            }

        });

    }

    @Override
    public void getData(String talkId, boolean isShow) {
        // isShow is forwarded to BaseObserver, and the member list is requested with 0, 0 as in
        // the other presenters.
        addDisposable(apiServer.getMemberListOfWtGroup(talkId, 0, 0), new BaseObserver(mView, isShow) {
            @Override
            public void onSuccess(Object o) {
                mView.setData(((BaseDTO<GetMemberListOfWtGroupDto>) o).getData());
            }


        });

    }
}
