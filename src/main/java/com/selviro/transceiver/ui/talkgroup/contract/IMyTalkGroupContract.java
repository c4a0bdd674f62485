/*
 * MVP contract for the user's own talk-group list. The view receives the loaded groups through
 * setTalkList and is sent into a group through gotoGroup.
 */
package com.selviro.transceiver.ui.talkgroup.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.bean.TalkGroupBean;

import java.util.List;

public interface IMyTalkGroupContract {
    interface View extends BaseContract.BaseView {
        void setTalkList(List<TalkGroupBean> talkList);

        void gotoGroup(TalkGroupBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * The isShow flag shows the loading indicator.
         */
        void getTalkGroupList(boolean isShow);

        /**
         * Takes the whole group bean rather than only an id.
         */
        void enterWtGroup(TalkGroupBean bean);
    }
}
