package com.selviro.transceiver.ui.talkgroup.model;

import com.selviro.transceiver.bean.FriendBean;

import java.util.List;

/**
 * A group found by its pair code, with its members.
 */
public class JoinTalkGroupDto extends GetGroupByIdDto {
    private List<FriendBean> list;

    public List<FriendBean> getList() {
        return list;
    }
}
