package com.selviro.transceiver.ui.talkgroup.model;

import java.util.List;

/**
 * Wrapper of a group's member list.
 */
public class GetMemberListOfWtGroupDto {
    private List<GroupInfoBean> list;

    public List<GroupInfoBean> getList() {
        return list;
    }
}
