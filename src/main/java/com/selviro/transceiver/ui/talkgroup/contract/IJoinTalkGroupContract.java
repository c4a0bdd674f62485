package com.selviro.transceiver.ui.talkgroup.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.ui.talkgroup.model.GetMemberListOfWtGroupDto;
import com.selviro.transceiver.ui.talkgroup.model.JoinTalkGroupDto;

/**
 * Joins a nearby talk group: it loads the group by its pair code, then its member list.
 */
public interface IJoinTalkGroupContract {
    interface View extends BaseContract.BaseView {
        void setData(JoinTalkGroupDto data);

        void setMemberList(GetMemberListOfWtGroupDto memberListOfWtGroupDto);
    }

    interface Presenter extends BaseContract.BasePresenter<IJoinTalkGroupContract.View> {
        /**
         * The pair code is passed here, not the group id.
         */
        void getData(String pairCode);

        void getMemberList(String groupId);
    }
}
