package com.selviro.transceiver.bean.message;

import com.selviro.transceiver.bean.BaseBean;

/**
 * Content record of an agreement or guide; no field is read yet.
 */
public class ContentBean extends BaseBean {
}
