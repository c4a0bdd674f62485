/*
 * Lists device models, binding each model's name into the tv_device_model text of the
 * item_device_model row.
 */
package com.selviro.transceiver.adapter;

import android.app.Activity;

import com.selviro.transceiver.R;
import com.selviro.transceiver.base.adapter.CommonRecyclerAdapter;
import com.selviro.transceiver.base.adapter.RecyclerHolder;
import com.selviro.transceiver.bean.device.DeviceModelDto;

import java.util.List;

public class DeviceModelAdapter extends CommonRecyclerAdapter<DeviceModelDto> {


    public DeviceModelAdapter(Activity context, List<DeviceModelDto> list) {
        super(context, R.layout.item_device_model, list);
    }

    @Override
    public void convert(RecyclerHolder holder, DeviceModelDto item, int position) {

        // Only the name is bound; any click handling is left to whatever uses this adapter.
        holder.setText(R.id.tv_device_model, item.getName());

    }
}
