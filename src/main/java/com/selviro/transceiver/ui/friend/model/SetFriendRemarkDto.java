package com.selviro.transceiver.ui.friend.model;

import com.selviro.transceiver.bean.BaseBean;

/**
 * Reply to setting a remark; no field is read.
 */
public class SetFriendRemarkDto extends BaseBean {
}
