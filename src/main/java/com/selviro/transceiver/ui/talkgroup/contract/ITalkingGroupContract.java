/*
 * Contract for the screen of an active group talk. It loads member data, optionally with the
 * loading indicator, and offers leaving, but has no delete operation.
 */
package com.selviro.transceiver.ui.talkgroup.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.ui.talkgroup.model.GetMemberListOfWtGroupDto;

public interface ITalkingGroupContract {
    interface View extends BaseContract.BaseView {
        void setData(GetMemberListOfWtGroupDto data);

        void outGroupV();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * Same as the settings screen, where isShow shows the loading indicator.
         */
        void getData(String groupId, boolean isShow);

        void outGroupP(String groupId);

        /**
         * Takes no group id, unlike outGroupP.
         */
        void quitGroupP();//退出群聊
    }
}
