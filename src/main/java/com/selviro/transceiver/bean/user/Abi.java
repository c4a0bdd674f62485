package com.selviro.transceiver.bean.user;

import com.selviro.transceiver.bean.BaseBean;

/**
 * Account profile; name is the display name.
 */
public class Abi extends BaseBean {
    /**
     * Bound by field name, so the JSON key must stay "name".
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
