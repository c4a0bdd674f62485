package com.selviro.transceiver.ui.talkgroup.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.ui.home.model.FriendListDTO;

/**
 * 添加成员进群
 */
public interface IAddFriendGroupContract {

    /**
     * Callbacks for choosing friends and for a successful add.
     */
    interface View extends BaseContract.BaseView {
        void setChooseList(FriendListDTO allChoose);
        void addSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * function: 获取好友列表
         * param: "wtGroupId" 当前群 id
         * param: searchContent 搜索内容
         */
        void getFriendList(String wtGroupId, String searchContent);

        /**
         * function: 添加成员进群
         * param: "groupId" 群 id
         * param: "list" 添加的成员
         */
        void addMemberToWtGroup(String groupId, String list);
    }
}
