package com.selviro.transceiver.receiver.push;

/**
 * Payload of a talk-group push (the JPush extra JSON): the group, its new name, and the member ids
 * concerned, comma-joined.
 */
public class GroupPushBean {
    private String wtGroupId;
    private String wtGroupName;
    /**
     * One string such as "12,15"; split it on commas to get the ids.
     */
    private String actIdsStr;

    public String getWtGroupId() {
        return wtGroupId;
    }

    public String getWtGroupName() {
        return wtGroupName;
    }

    public String getActIdsStr() {
        return actIdsStr;
    }
}
