/*
 * Carries a group's name, pair code and avatar as plain get/set properties on top of BaseBean,
 * with no logic, validation or defaults beyond null.
 */
package com.selviro.transceiver.ui.talkgroup.model;

import com.selviro.transceiver.bean.BaseBean;
import com.selviro.transceiver.bean.user.Avatar;

public class FaceBuildGroupDto extends BaseBean {

    /**
     * The same three fields, with the same types, appear in ReviseGroupNameDto; GetGroupByIdDto
     * has them plus a WtGroupToActBean.
     */
    private String name;
    private String pairCode;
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

    public Avatar getAvatar() {
        return avatar;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }
}
