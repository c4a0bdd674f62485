package com.selviro.transceiver.ui.talkgroup.contract;

import com.selviro.transceiver.base.BaseContract;

/**
 * Removes members from a group.
 */
public interface IDeleteGrouperContract {
    interface View extends BaseContract.BaseView {
        void deleteSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * The targets are identified by a group id and comma-joined member ids.
         */
        void deleteMemberToWtGroup(String groupId, String memberIds);
    }
}
