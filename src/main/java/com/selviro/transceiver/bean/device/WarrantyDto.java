package com.selviro.transceiver.bean.device;

import com.selviro.transceiver.bean.BaseBean;

/**
 * 保修 (warranty record of a device), filled by Gson.
 */
public class WarrantyDto extends BaseBean {

 private static final long serialVersionUID = -8227964273837198242L;

    /**
     * Gson matches these names to JSON keys, so renaming a field drops its value.
     */
    private String deviceId, warrantyDate, remark;
}
