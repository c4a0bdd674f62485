/*
 * Bean for one friend relationship, extending BaseBean with two id strings, a remark and a type
 * string. The fields are package-private, so code in the db package can reach them without the
 * accessors.
 */
package com.selviro.transceiver.db;

import com.selviro.transceiver.bean.BaseBean;

/**
 * 朋友关系实体类
 */
public class FriendRelationship extends BaseBean {

    String actId;

    String toId;

    String remark;

    String frtype;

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFrtype() {
        return frtype;
    }

    public void setFrtype(String frtype) {
        this.frtype = frtype;
    }
}
