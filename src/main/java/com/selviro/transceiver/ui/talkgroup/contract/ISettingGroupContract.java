/*
 * Contract for the group settings screen. The presenter loads member data into setData, lets the
 * user leave or delete the group with a separate view callback for each, and uploads a group
 * avatar.
 */
package com.selviro.transceiver.ui.talkgroup.contract;

import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.bean.wtgroup.WtRoot;
import com.selviro.transceiver.rxjava.RxJavaHelper;
import com.selviro.transceiver.ui.talkgroup.model.GetMemberListOfWtGroupDto;

import java.io.File;

public interface ISettingGroupContract {
    interface View extends BaseContract.BaseView {
        void setData(GetMemberListOfWtGroupDto data);

        void outGroupV();

        void delGroupV();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * When isShow is true, the loading indicator is shown.
         */
        void getData(String groupId, boolean isShow);

        void outGroupP(String groupId);

        void delGroupP(String groupId);

        /**
         * Unlike the other calls, this one returns the RxJavaHelper for the caller to subscribe
         * to, and takes the calling activity and image file directly.
         */
        RxJavaHelper<WtRoot> uploadAvatar(BaseActivity activity, File file, String groupId);

    }
}
