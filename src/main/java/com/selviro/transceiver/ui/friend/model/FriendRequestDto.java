package com.selviro.transceiver.ui.friend.model;

import com.selviro.transceiver.account.UserAccountBean;
import com.selviro.transceiver.bean.BaseBean;

import java.util.List;

/**
 * A friend request message: the sender and the message's entry for the current user.
 */
public class FriendRequestDto extends BaseBean {
    private UserAccountBean from;
    /**
     * Kept as a list as sent; the current user's entry is one element of it.
     */
    private List<InformationToListBean> informationToList;

    public UserAccountBean getFrom() {
        return from;
    }

    public List<InformationToListBean> getInformationToList() {
        return informationToList;
    }
}
