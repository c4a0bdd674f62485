/*
 * Lists device models by name and shows the chosen mark on models whose chosen flag is set.
 */
package com.selviro.transceiver.adapter;

import android.app.Activity;
import android.view.View;

import com.selviro.transceiver.R;
import com.selviro.transceiver.base.adapter.CommonRecyclerAdapter;
import com.selviro.transceiver.base.adapter.RecyclerHolder;
import com.selviro.transceiver.bean.device.DeviceModelDto;

import java.util.List;

public class MachineAdapter extends CommonRecyclerAdapter<DeviceModelDto> {


    public MachineAdapter(Activity context, List<DeviceModelDto> list) {
        super(context, R.layout.item_repair, list);

    }
    @Override
    public void convert(RecyclerHolder holder, DeviceModelDto item, int position) {
        holder.setText(R.id.name,item.getName());
        // Both branches set the visibility, because a recycled view may still carry the previous
        // row's visibility.
        if(item.isIschosed()){
            holder.getView(R.id.chosed).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.chosed).setVisibility(View.GONE);
        }
    }
}
