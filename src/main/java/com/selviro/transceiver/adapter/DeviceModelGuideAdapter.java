/*
 * Lists device model guide entries in the same item_device_model row used for device models,
 * showing each entry's explain name.
 */
package com.selviro.transceiver.adapter;

import android.app.Activity;

import com.selviro.transceiver.R;
import com.selviro.transceiver.base.adapter.CommonRecyclerAdapter;
import com.selviro.transceiver.base.adapter.RecyclerHolder;
import com.selviro.transceiver.ui.slide.other.model.DeviceModelGuideDTO;

import java.util.List;

public class DeviceModelGuideAdapter extends CommonRecyclerAdapter<DeviceModelGuideDTO> {


    public DeviceModelGuideAdapter(Activity context, List<DeviceModelGuideDTO> list) {
        super(context, R.layout.item_device_model, list);
    }

    @Override
    public void convert(RecyclerHolder holder, DeviceModelGuideDTO item, int position) {

        // The explain name, not a model name, fills tv_device_model.
        holder.setText(R.id.tv_device_model, item.getExplainName());

    }
}
