package com.selviro.transceiver.bean.device;

import com.selviro.transceiver.bean.BaseBean;

/**
 * 分销站 (distribution site) details, filled by Gson.
 */
public class DssdDto extends BaseBean {

 private static final long serialVersionUID = -8227964273837198242L;

    /**
     * There are no accessors; Gson fills these by reflection on the field names.
     */
    private String name, address, phone;
}
