package com.selviro.transceiver.ui.home.model;

import com.selviro.transceiver.bean.RulerBean;

import java.util.List;

/**
 * The friend list grouped by initial letter.
 */
public class FriendListDTO {
    /**
     * Not copied or null-checked; getRuler returns this very list.
     */
    private List<RulerBean> ruler;

    public List<RulerBean> getRuler() {
        return ruler;
    }
}
