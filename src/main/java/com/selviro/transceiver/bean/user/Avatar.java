package com.selviro.transceiver.bean.user;

import com.selviro.transceiver.bean.BaseBean;

/**
 * Uploaded avatar file record (same JSON as wtgroup.WtAvatvr).
 */
public class Avatar extends BaseBean {
    /**
     * Null when the record has no file; Gson fills it by field name.
     */
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }
}
