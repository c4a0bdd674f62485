/*
 * Carries a group's name, pair code, avatar and a WtGroupToActBean as plain get/set properties on
 * top of BaseBean, with no logic or defaults beyond null.
 */
package com.selviro.transceiver.ui.talkgroup.model;

import com.selviro.transceiver.bean.BaseBean;
import com.selviro.transceiver.bean.friend.WtGroupToActBean;
import com.selviro.transceiver.bean.user.Avatar;

public class GetGroupByIdDto extends BaseBean {


    private String name;
    private String pairCode;
    /**
     * This is the one field that sets this class apart from FaceBuildGroupDto and
     * ReviseGroupNameDto, which hold only name, pair code and avatar. GroupInfoBean holds a
     * WtGroupToActBean too.
     */
    private WtGroupToActBean wtGroupToAct;
    private Avatar avatar;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPairCode() {
        return pairCode;
    }

    public void setPairCode(String pairCode) {
        this.pairCode = pairCode;
    }

    public WtGroupToActBean getWtGroupToAct() {
        return wtGroupToAct;
    }

    public void setWtGroupToAct(WtGroupToActBean wtGroupToAct) {
        this.wtGroupToAct = wtGroupToAct;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }
}
