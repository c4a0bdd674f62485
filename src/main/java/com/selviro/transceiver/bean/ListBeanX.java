/*
 * Holds a link record: a device plus act id, target id and frtype strings. Unlike FriendBean, its
 * device field stays null until setDevice is called, and its getters can return null.
 */
package com.selviro.transceiver.bean;

import com.selviro.transceiver.ui.home.model.DeviceDTO;

public class ListBeanX extends BaseBean {
    private DeviceDTO device;
    private String actId;
    private String toId;
    private String frtype;

    public DeviceDTO getDevice() {
        return device;
    }

    public void setDevice(DeviceDTO device) {
        this.device = device;
    }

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
}
