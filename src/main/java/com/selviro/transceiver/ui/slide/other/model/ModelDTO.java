package com.selviro.transceiver.ui.slide.other.model;

import com.selviro.transceiver.bean.device.DeviceModelDto;

import java.util.List;

/**
 * Wrapper of the device model list.
 */
public class ModelDTO {
    private List<DeviceModelDto> list;

    public List<DeviceModelDto> getList() {
        return list;
    }
}
