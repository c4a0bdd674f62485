/*
 * Binds each repair request to one item_want_repair_list row: model name, state text, IMEI, cause
 * and creation time.
 */
package com.selviro.transceiver.adapter;

import android.app.Activity;

import com.selviro.transceiver.R;
import com.selviro.transceiver.base.adapter.CommonRecyclerAdapter;
import com.selviro.transceiver.base.adapter.RecyclerHolder;
import com.selviro.transceiver.ui.slide.other.model.WantRepairListBean;
import com.selviro.transceiver.ui.slide.other.util.WantRepairUtil;

import java.util.List;

/**
 * The user's repair requests with their state.
 */
public class WantRepairListAdapter extends CommonRecyclerAdapter<WantRepairListBean> {

    public WantRepairListAdapter(Activity context, List<WantRepairListBean> list) {
        super(context, R.layout.item_want_repair_list, list);
    }

    @Override
    public void convert(RecyclerHolder holder, WantRepairListBean item, int position) {
        // getDeviceModel must not be null, since getName is called on it directly.
        holder.setText(R.id.tv_device_model, item.getDeviceModel().getName());
        // The finished value is turned into display text by WantRepairUtil.getWantStatus, given
        // the adapter's context.
        holder.setText(R.id.tv_status, WantRepairUtil.getWantStatus(context, item.getFinished()));
        holder.setText(R.id.tv_imei, item.getImei());
        // coi fills the cause view as a raw string.
        holder.setText(R.id.cause, item.getCoi());
        holder.setText(R.id.tv_time, item.getCreateTime());
    }
}
