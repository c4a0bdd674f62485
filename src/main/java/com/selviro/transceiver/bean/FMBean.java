/*
 * Holds one FM channel entry: channel, act id, weight, and playing and collected flags stored as
 * strings. Its String getters return an empty string instead of null, so callers can use the
 * values without null checks.
 */
package com.selviro.transceiver.bean;

public class FMBean extends BaseBean {
    private String channel;
    private String actId;
    /**
     * A primitive int, so an unset weight reads as 0.
     */
    private int weights;
    /**
     * Stored as a String rather than a boolean, so callers compare text values. An unset flag
     * reads as "".
     */
    private String isPlaying;
    private String isCollect;

    public String getChannel() {
        return channel != null ? channel : "";
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getActId() {
        return actId != null ? actId : "";
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public int getWeights() {
        return weights;
    }

    public void setWeights(int weights) {
        this.weights = weights;
    }

    public String getIsPlaying() {
        return isPlaying != null ? isPlaying : "";
    }

    public void setIsPlaying(String isPlaying) {
        this.isPlaying = isPlaying;
    }

    public String getIsCollect() {
        return isCollect != null ? isCollect : "";
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }
}
