package com.selviro.transceiver.bean;

import java.util.List;

/**
 * One letter group of the friend list.
 */
public class RulerBean extends BaseBean {
    /**
     * Friends under this letter; null when the group JSON has no list.
     */
    private List<FriendBean> list;

    public List<FriendBean> getList() {
        return list;
    }
}
