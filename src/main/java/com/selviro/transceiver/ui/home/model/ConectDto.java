package com.selviro.transceiver.ui.home.model;

import com.selviro.transceiver.bean.BaseBean;

/**
 * Reply to recording a device link; no field is read.
 */
public class ConectDto extends BaseBean {
}
