/*
 * Holds a user's profile with getters only; nothing here sets a field, so the values come from
 * whatever builds the object, and each getter returns null for any field left unset.
 */
package com.selviro.transceiver.ui.friend.model;

import com.selviro.transceiver.bean.BaseBean;
import com.selviro.transceiver.bean.user.Abi;
import com.selviro.transceiver.bean.user.Avatar;
import com.selviro.transceiver.db.FriendRelationship;

/**
 * A user's profile as seen by the current user; friendRelationship carries the remark.
 */
public class FriendDetailDto extends BaseBean {
    private String email;
    private Abi abi;
    private Avatar avatar;
    private FriendRelationship friendRelationship;

    public String getEmail() {
        return email;
    }

    public Abi getAbi() {
        return abi;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public FriendRelationship getFriendRelationship() {
        return friendRelationship;
    }
}
