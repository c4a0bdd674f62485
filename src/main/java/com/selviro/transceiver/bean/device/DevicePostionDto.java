/*
 * Holds one recorded position of a device, with the device and user ids, a time string and
 * longitude and latitude. Accessors only read or assign fields.
 */
package com.selviro.transceiver.bean.device;

import com.selviro.transceiver.bean.BaseBean;

/**
 *设备定位
 */
public class DevicePostionDto extends BaseBean {

 private static final long serialVersionUID = -8227964273837198242L;

    /**
     * The plural deviceIds and actIds are separate from deviceId and actId, and setting one does
     * not touch the other.
     */
    private  String deviceIds;
    private  String actIds;

    public String getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(String deviceIds) {
        this.deviceIds = deviceIds;
    }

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

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    private  String deviceId;
    private  String actId;
    /**
     * Kept as a string; no parsing or time zone handling happens here.
     */
    private  String recordTime;
    /**
     * Boxed Doubles, so a missing coordinate is null rather than 0.0, and unboxing it to double
     * throws NullPointerException.
     */
    private  Double lon,lat;



}
