package com.selviro.transceiver.ui.talkgroup.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.ui.talkgroup.model.GetMemberListOfWtGroupDto;
import com.selviro.transceiver.ui.talkgroup.model.JoinTalkGroupDto;

/**
 * Builds a group face to face: it loads the nearby group, fetches its members, then creates the
 * group.
 */
public interface IFaceBuildGroupContract {
    interface View extends BaseContract.BaseView {
        void setData(JoinTalkGroupDto data);

        void setMemberList(GetMemberListOfWtGroupDto memberListOfWtGroupDto);

        /**
         * The user was added by the pair code; only the join screen joins.
         */
        default void joinSuccess() {
        }
    }

    interface Presenter extends BaseContract.BasePresenter<IFaceBuildGroupContract.View> {
        /**
         * Takes the pair code, not a group id.
         */
        void getData(String pairCode);

        void getMemberList(String groupId);

        void faceBuildGroup(String pairCode);
    }
}
