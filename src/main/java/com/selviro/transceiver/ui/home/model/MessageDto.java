/*
 * Read-only message record: createTime stays the raw text it was set with, unparsed, and every
 * getter returns null when unset.
 */
package com.selviro.transceiver.ui.home.model;

import com.selviro.transceiver.bean.BaseBean;

/**
 * One message of the message centre.
 */
public class MessageDto extends BaseBean {
    private String title;
    private String content;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
