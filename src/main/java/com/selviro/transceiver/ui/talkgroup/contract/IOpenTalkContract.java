/*
 * Contract for starting a talk with group members. The view receives the group's member data, and
 * after a connection request it hears success or failure through two separate callbacks.
 */
package com.selviro.transceiver.ui.talkgroup.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.ui.talkgroup.model.GetMemberListOfWtGroupDto;

public interface IOpenTalkContract {
    interface View extends BaseContract.BaseView {
        void setData(GetMemberListOfWtGroupDto data);

        void openTalkSuccess();

        void openTalkFail();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(String groupId);

        /**
         * The members are passed as a single String, not as a list.
         */
        void sendConnectionRequest(String groupId, String memberList);
    }
}
