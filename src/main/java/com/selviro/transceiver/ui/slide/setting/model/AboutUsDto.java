package com.selviro.transceiver.ui.slide.setting.model;

import com.selviro.transceiver.bean.BaseBean;

/**
 * About-us record; no field is read yet.
 */
public class AboutUsDto extends BaseBean {
}
