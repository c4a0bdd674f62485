/*
 * Shows group members in item_talk_group cells, handing each cell to JionTalkGroupAdapter.bind
 * with the member's avatar, device and the click callback set through setClickConnect.
 */
package com.selviro.transceiver.adapter;

import android.app.Activity;

import com.selviro.transceiver.R;
import com.selviro.transceiver.base.adapter.CommonRecyclerAdapter;
import com.selviro.transceiver.base.adapter.RecyclerHolder;
import com.selviro.transceiver.ui.talkgroup.model.GroupInfoBean;

import java.util.List;

/**
 * Talk screen member grid; the same rows as JionTalkGroupAdapter, for group members.
 */
public class TalkGroupAdapter extends CommonRecyclerAdapter<GroupInfoBean> {

    ClickConnect clickConnect;

    public TalkGroupAdapter(Activity context, List<GroupInfoBean> list) {
        super(context, R.layout.item_talk_group, list);
    }

    @Override
    public void convert(RecyclerHolder holder, GroupInfoBean item, int position) {
        // Cells bound before setClickConnect is called receive the field's null value.
        JionTalkGroupAdapter.bind(context, holder, item.getAvatar(), item.getDevice(), clickConnect);
    }

    /**
     * Adds nothing to JionTalkGroupAdapter.ClickConnect, so any implementation of it can be passed
     * to bind.
     */
    public interface ClickConnect extends JionTalkGroupAdapter.ClickConnect {
    }

    public void setClickConnect(ClickConnect clickConnect) {
        this.clickConnect = clickConnect;
    }
}
