package com.selviro.transceiver.ui.friend.model;

import com.selviro.transceiver.bean.BaseBean;

/**
 * A message's entry for one receiver; ipm is "agree", "refuse" or anything else (pending).
 */
public class InformationToListBean extends BaseBean {
    private String informationId;
    private String ipm;

    public String getInformationId() {
        return informationId;
    }

    /**
     * Never null: NewFriendListAdapter switches on it.
     */
    public String getIpm() {
        return ipm == null ? "" : ipm;
    }

    /**
     * Null may be stored here; getIpm still returns "" for it.
     */
    public void setIpm(String ipm) {
        this.ipm = ipm;
    }
}
