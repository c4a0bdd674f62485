package com.selviro.transceiver.ui.talkgroup.model;

import com.selviro.transceiver.bean.FriendBean;
import com.selviro.transceiver.bean.TalkGroupBean;

import java.util.List;

/**
 * A group found by its pair code, with its members; the talk screen opens with it.
 */
public class JoinTalkGroupDto extends TalkGroupBean {
    private List<FriendBean> list;

    public List<FriendBean> getList() {
        return list;
    }
}
