package com.selviro.transceiver.ui.home.model;

import com.selviro.transceiver.bean.device.DeviceDto;

/**
 * A member's bound device; mark is "<hex device id>,<address>".
 */
public class DeviceDTO extends DeviceDto {
}
