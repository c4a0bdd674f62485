package com.selviro.transceiver.ui.talkgroup.contract;

import com.selviro.transceiver.base.BaseContract;

/**
 * Removes one member from a group.
 */
public interface IDeleteGrouperContract {
    interface View extends BaseContract.BaseView {
        void deleteSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * The target is identified by a group id and a member id.
         */
        void deleteMemberToWtGroup(String groupId, String memberId);
    }
}
