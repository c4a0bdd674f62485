/*
 * Holds one guide entry for a device model as four plain string fields with getters and setters.
 * It inherits whatever BaseBean supplies, and DeviceModelGuideListDTO groups these entries.
 */
package com.selviro.transceiver.ui.slide.other.model;

import com.selviro.transceiver.bean.BaseBean;

public class DeviceModelGuideDTO extends BaseBean {

    /**
     * Every field is a String, the status included, so callers compare text rather than numbers.
     * Each field stays null until its setter runs.
     */
    private String deviceModelId;
    private String explainName;
    private String explainBook;
    private String explainStatus;

    public String getDeviceModelId() {
        return deviceModelId;
    }

    public void setDeviceModelId(String deviceModelId) {
        this.deviceModelId = deviceModelId;
    }

    public String getExplainName() {
        return explainName;
    }

    public void setExplainName(String explainName) {
        this.explainName = explainName;
    }

    public String getExplainBook() {
        return explainBook;
    }

    public void setExplainBook(String explainBook) {
        this.explainBook = explainBook;
    }

    public String getExplainStatus() {
        return explainStatus;
    }

    public void setExplainStatus(String explainStatus) {
        this.explainStatus = explainStatus;
    }
}
