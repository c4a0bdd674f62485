/*
 * Drives three server calls for building or joining a group with a pair code. One joins a group
 * face to face by the code, one looks the group up by the same code, and one fetches a group's
 * member list. Each call is registered through addDisposable, and on success it hands its data, or
 * only a signal, to a matching view method. The presenter keeps no state between calls, so the
 * view chooses the order.
 */
package com.selviro.transceiver.ui.talkgroup.presenter;

import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.ui.talkgroup.contract.IFaceBuildGroupContract;
import com.selviro.transceiver.ui.talkgroup.model.GetMemberListOfWtGroupDto;
import com.selviro.transceiver.ui.talkgroup.model.JoinTalkGroupDto;

public class FaceBuildGroupPresenter extends BasePresenter<IFaceBuildGroupContract.View> implements IFaceBuildGroupContract.Presenter {

    public FaceBuildGroupPresenter(IFaceBuildGroupContract.View baseView) {
        super(baseView);
    }



    @Override
    public void faceBuildGroup(String pairCode) {
        // The response body is ignored; joinSuccess is only called when the observer reports
        // success.
        addDisposable(apiServer.faceBuildGroup(pairCode), new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {
                mView.joinSuccess();
            }


        });
    }
    /**
     * The observer is raw, so the response is cast here to
     * BaseDTO<JoinTalkGroupDto>.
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

    @Override
    public void getMemberList(String wtId) {
        // Passes 0, 0 as paging values, as every member-list call in this package does. The result
        // goes to setMemberList.
        addDisposable(apiServer.getMemberListOfWtGroup(wtId,0, 0), new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {
                mView.setMemberList(((BaseDTO<GetMemberListOfWtGroupDto>) o).getData());
            }

        });

    }
}
