/*
 * Holds one relationship between the user actId and the party toId, with a type string and a
 * remark. Accessors only read or assign fields, and this bean declares no serialVersionUID of its
 * own.
 */
package com.selviro.transceiver.bean.friend;

import com.selviro.transceiver.bean.BaseBean;

public class FriendRelationshipBean extends BaseBean {

    private  String  toId;
    private  String  actId;

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getFrtype() {
        return frtype;
    }

    public void setFrtype(String frtype) {
        this.frtype = frtype;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * frtype is a plain String, so its allowed values come from whoever sets it.
     */
    private  String  frtype;
    private  String  remark;
}
