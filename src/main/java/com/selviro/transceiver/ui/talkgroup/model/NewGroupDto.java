package com.selviro.transceiver.ui.talkgroup.model;

import com.selviro.transceiver.bean.TalkGroupBean;
import com.selviro.transceiver.ui.friend.model.InformationToListBean;

import java.util.List;

/**
 * A group the user is invited into (id = wtGroupId) with the invite message's entry.
 */
public class NewGroupDto extends TalkGroupBean {
    private List<InformationToListBean> informationToList;

    public List<InformationToListBean> getInformationToList() {
        return informationToList;
    }
}
