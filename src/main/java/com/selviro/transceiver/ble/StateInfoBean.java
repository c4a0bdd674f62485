/*
 * Serializable holder for one device status report, read and written through plain getters and
 * setters. The five-argument constructor stores the raw battery byte and also splits it into
 * batteryValue and batteryState. setBattery stores only the raw value, and batteryValue has no
 * setter, so it changes only through that constructor.
 */
package com.selviro.transceiver.ble;

import java.io.Serializable;

public class StateInfoBean implements Serializable {
    //设备型号
    private int deviceModel;
    //对讲状态 0： 非对讲模式。1：对讲模式（链接） 2：对讲模式（呼叫）
    private int tellState;
    //音乐状态 0： 暂停。1：播放 2：快进 3：快退
    private int musicState;
    //视屏状态 0： 暂停。1：播放 2：快进 3：快退
    private int videoState;


    //电池信息
    private int battery;
    //电量值 0~7 为4格~没电长传
    private int batteryValue;
    //电池充电状态 1：充电 0： 未充电
    private int batteryState;


    //摄像头电池信息
    private int videoBattery;
    //摄像头电量值 0~7 为4格~没电长传
    private int video;

    //存储卡信息信息
    private int videaSDcard;
    //wifi信息
    private int videoWifi;


    //频率
    private float fm;
    private int operatingState;

    public StateInfoBean() {
    }

    /**
     * Fields not passed here, such as deviceModel, operatingState and the camera fields, stay 0.
     */
    public StateInfoBean(int tellState, int musicState, int videoState, int battery, float fm) {
        this.tellState = tellState;
        this.musicState = musicState;
        this.videoState = videoState;
        this.battery = battery;
        // The low three bits give the level and bit 7 the charging flag. For example, battery 0x85
        // gives batteryValue 5 and batteryState 1, and bits 3 to 6 are dropped. A sign-extended
        // byte such as -123 gives the same result, because only those bits are masked.
        this.batteryValue = battery & 0x07;
        this.batteryState = (battery & 0x80) >> 7;
        this.fm = fm;
    }

    public int getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(int deviceModel) {
        this.deviceModel = deviceModel;
    }

    public int getTellState() {
        return tellState;
    }

    public void setTellState(int tellState) {
        this.tellState = tellState;
    }

    public int getMusicState() {
        return musicState;
    }

    public void setMusicState(int musicState) {
        this.musicState = musicState;
    }

    public int getVideoState() {
        return videoState;
    }

    public void setVideoState(int videoState) {
        this.videoState = videoState;
    }

    public int getVideoBattery() {
        return videoBattery;
    }

    public void setVideoBattery(int videoBattery) {
        this.videoBattery = videoBattery;
    }

    public int getVideo() {
        return video;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    public int getVideaSDcard() {
        return videaSDcard;
    }

    public void setVideaSDcard(int videaSDcard) {
        this.videaSDcard = videaSDcard;
    }

    public int getVideoWifi() {
        return videoWifi;
    }

    public void setVideoWifi(int videoWifi) {
        this.videoWifi = videoWifi;
    }

    public int getBatteryState() {
        return batteryState;
    }

    public void setBatteryState(int batteryState) {
        this.batteryState = batteryState;
    }

    public int getBattery() {
        return battery;
    }

    /**
     * Set only by the five-argument constructor; otherwise it stays 0.
     */
    public int getBatteryValue() {
        return batteryValue;
    }

    /**
     * Leaves batteryValue and batteryState as they were. Update the charging flag separately with
     * setBatteryState.
     */
    public void setBattery(int battery) {
        this.battery = battery;
    }

    public float getFm() {
        return fm;
    }

    public void setFm(float fm) {
        this.fm = fm;
    }

    public int getOperatingState() {
        return operatingState;
    }

    public void setOperatingState(int operatingState) {
        this.operatingState = operatingState;
    }
}
