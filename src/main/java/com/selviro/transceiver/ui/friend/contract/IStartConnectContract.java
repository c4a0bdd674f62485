/*
 * startConnect sends the group name and the picked friends' ids as one string, and the view
 * receives the created group through showTalkGroup.
 */
package com.selviro.transceiver.ui.friend.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.bean.TalkGroupBean;

/**
 * Creates a talk group from the picked friends.
 */
public interface IStartConnectContract {
    interface View extends BaseContract.BaseView {
        void showTalkGroup(TalkGroupBean group);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void startConnect(String name, String actIds);
    }
}
