/*
 * Read-only repair record: getters only, with no conversion of any value, so the serial, cause,
 * date and finished flag stay exactly the text they were set with.
 */
package com.selviro.transceiver.ui.slide.other.model;

import com.selviro.transceiver.bean.BaseBean;
import com.selviro.transceiver.bean.device.DeviceModelDto;

/**
 * One repair request: model, serial (imei), cause (coi), date and the finished flag
 * ("1"/"2" = done).
 */
public class WantRepairListBean extends BaseBean {
    private DeviceModelDto deviceModel;
    private String imei;
    private String coi;
    private String createTime;
    private String finished;

    public DeviceModelDto getDeviceModel() {
        return deviceModel;
    }

    public String getImei() {
        return imei;
    }

    public String getCoi() {
        return coi;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Raw text with no mapping here, so a done check must compare strings; null when the field is
     * unset.
     */
    public String getFinished() {
        return finished;
    }
}
