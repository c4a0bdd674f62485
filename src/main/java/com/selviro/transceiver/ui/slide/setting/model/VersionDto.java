package com.selviro.transceiver.ui.slide.setting.model;

import com.selviro.transceiver.bean.BaseBean;

/**
 * Latest app version; remarks is the version text shown to the user.
 */
public class VersionDto extends BaseBean {
    private String remarks;

    public String getRemarks() {
        return remarks;
    }
}
