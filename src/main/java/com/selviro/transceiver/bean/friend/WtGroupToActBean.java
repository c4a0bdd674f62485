/*
 * Joins a user actId to a discussion group wtgId with an rw number. Accessors only read or assign
 * fields.
 */
package com.selviro.transceiver.bean.friend;

import com.selviro.transceiver.bean.BaseBean;

public class WtGroupToActBean extends BaseBean {

    private  String  wtgId;// 讨论组id
    private  String  actId;
    /**
     * Primitive int, so an unset rw reads as 0 and cannot be null.
     */
    private  int rw;

    public String getWtgId() {
        return wtgId;
    }

    public void setWtgId(String wtgId) {
        this.wtgId = wtgId;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public int getRw() {
        return rw;
    }

    public void setRw(int rw) {
        this.rw = rw;
    }
}
