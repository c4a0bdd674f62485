/*
 * Contract for renaming a group. The presenter receives the group id and new name, and the view
 * gets updateNameSuccess with no payload.
 */
package com.selviro.transceiver.ui.talkgroup.contract;

import com.selviro.transceiver.base.BaseContract;

public interface IReviseGroupNameContract {
    interface View extends BaseContract.BaseView {
        void updateNameSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void setNameP(String groupId, String newName);
    }
}
