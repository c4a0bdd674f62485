/*
 * Wraps a list of DeviceModelGuideDTO entries behind one getter and setter. The list is null until
 * it is set.
 */
package com.selviro.transceiver.ui.slide.other.model;

import java.util.List;

public class DeviceModelGuideListDTO {
    List<DeviceModelGuideDTO> list;

    public List<DeviceModelGuideDTO> getList() {
        return list;
    }

    public void setList(List<DeviceModelGuideDTO> list) {
        this.list = list;
    }
}
