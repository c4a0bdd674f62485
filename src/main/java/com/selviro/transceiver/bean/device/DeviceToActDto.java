/*
 * Links a device to user ids: one deviceId with a single actId and a plural actIds string, each
 * set and read on its own.
 */
package com.selviro.transceiver.bean.device;

import com.selviro.transceiver.bean.BaseBean;

/**
 *设备to用户
 */
public class DeviceToActDto extends BaseBean {

 private static final long serialVersionUID = -8227964273837198242L;


    public String getActIds() {
        return actIds;
    }

    public void setActIds(String actIds) {
        this.actIds = actIds;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    /**
     * actIds and actId are independent fields; filling one leaves the other null.
     */
    private  String deviceId,actIds,actId;


}
