/*
 * Static broadcast hub for talk-group changes. Callers register a GroupInfoUpdateListener, and
 * groupInfoUpdate or deleteGroupMember forwards each event and its GroupState to every listener
 * currently in the shared set. A listener stays registered until removeListener is called.
 */
package com.selviro.transceiver.ui.talkgroup.util;

import com.selviro.transceiver.bean.TalkGroupBean;

import java.util.HashSet;
import java.util.Set;

public class GroupInfoManage {
    public static Set<GroupInfoUpdateListener> groupSet = new HashSet<>();

    /**
     * 添加回调
     *
     * @param groupInfoUpdateListener
     */
    public static void addListener(GroupInfoUpdateListener groupInfoUpdateListener) {
        groupSet.add(groupInfoUpdateListener);
    }

    /**
     * 移除回调
     *
     * @param groupInfoUpdateListener
     */
    public static void removeListener(GroupInfoUpdateListener groupInfoUpdateListener) {
        groupSet.remove(groupInfoUpdateListener);
    }

    public static void groupInfoUpdate(GroupState groupState, TalkGroupBean talkGroupBean) {
        // HashSet gives no fixed delivery order, and its fail-fast iterator means a listener must
        // not add or remove listeners while it is being called.
        for (GroupInfoUpdateListener groupInfoUpdateListener : groupSet) {
            groupInfoUpdateListener.groupInfoUpdate(groupState, talkGroupBean);
        }

    }

    public static void deleteGroupMember(GroupState groupState, String groupid, String memberIds) {
        for (GroupInfoUpdateListener groupInfoUpdateListener : groupSet) {
            groupInfoUpdateListener.deleteGroupMember(groupState, groupid, memberIds);
        }
    }


}
