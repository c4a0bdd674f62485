/*
 * Callback contract for group broadcasts, with one method for whole-group events and one for
 * member removal.
 */
package com.selviro.transceiver.ui.talkgroup.util;

import com.selviro.transceiver.bean.TalkGroupBean;

public interface GroupInfoUpdateListener {
    void groupInfoUpdate(GroupState groupState, TalkGroupBean talkGroupBean);

    void deleteGroupMember(GroupState groupState, String groupId, String memberIds);
}
