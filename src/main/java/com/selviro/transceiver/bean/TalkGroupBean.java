package com.selviro.transceiver.bean;

import com.selviro.transceiver.bean.user.Avatar;

/**
 * Talk group record (same JSON as wtgroup.WtRoot); createBy is the creator's user id.
 */
public class TalkGroupBean extends BaseBean {
    private String name;
    private String createBy;
    /**
     * Null when the JSON has no avatar, so check it before calling getFileUrl.
     */
    private Avatar avatar;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateBy() {
        return createBy;
    }

    public Avatar getAvatar() {
        return avatar;
    }
}
