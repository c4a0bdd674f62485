package com.selviro.transceiver.ui.slide.setting.model;

import com.selviro.transceiver.bean.BaseBean;

/**
 * About-us record; content is the text shown on the About us screen.
 */
public class AboutUsDto extends BaseBean {
    private String content;

    public String getContent() {
        return content;
    }
}
