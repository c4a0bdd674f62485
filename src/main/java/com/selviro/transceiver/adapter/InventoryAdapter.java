/*
 * Binds saved FM channel rows and shows each channel in MHz. Clicks on delete and on the row go to
 * FmCallBack with the holder's current adapter position. The pause button writes an FM setting
 * command over BLE through NotifyOrWriteUtil.
 */
package com.selviro.transceiver.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.selviro.transceiver.R;
import com.selviro.transceiver.adapter.base.BaseRecyclerViewAdapter;
import com.selviro.transceiver.adapter.base.RecyclerViewHolder;
import com.selviro.transceiver.bean.FMBean;
import com.selviro.transceiver.ble.IssuedData;
import com.selviro.transceiver.ble.NotifyOrWriteUtil;
import com.selviro.transceiver.util.FloatUtil;

import java.util.List;

public class InventoryAdapter extends BaseRecyclerViewAdapter<FMBean> {

    /**
     * Clicks are dropped while no callback has been set.
     */
    private FmCallBack fmCallBack;

    public InventoryAdapter(Context context, List<FMBean> data) {
        super(context, data, R.layout.item_new_fm_always_use);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, FMBean bean, int position) {
        View tv_delete = holder.getView(R.id.tv_delete);
        View rlItem = holder.getView(R.id.rl_item);
        // The delete listener is attached only once per view, because of the hasOnClickListeners
        // check. It therefore reads holder.getAdapterPosition() at click time rather than the
        // captured position, which would be stale after the view is recycled.
        tv_delete.setTag(position);
        if (!tv_delete.hasOnClickListeners()) {
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (fmCallBack != null) {
                        fmCallBack.delete(holder.getAdapterPosition());
                    }

                }
            });
        }


        // Replaced on every bind, so the bean passed to item() belongs to the row currently bound.
        rlItem.setOnClickListener(view -> {
            if (fmCallBack != null) {
                fmCallBack.item(holder.getAdapterPosition(), bean);
            }
        });
        TextView fmSize = holder.getView(R.id.fm_size);

        fmSize.setText(bean.getChannel() + "MHz");

        holder.getView(R.id.pause).setOnClickListener(view -> {

            Log.e("diandiandian", "onBindData: ");
            // The channel is formatted with "%.2f" before it goes into the fmSetting command. The
            // captured bean is from the last bind of this view.
            NotifyOrWriteUtil.writeData(IssuedData.fmSetting(4, FloatUtil.specificDecimalPlaces(bean.getChannel(), "%.2f"), 255));
        });


    }

    public void setFmCallBack(FmCallBack fmCallBack) {
        this.fmCallBack = fmCallBack;
    }

    /**
     * delete and item both receive the adapter position at the time of the click.
     */
    public interface FmCallBack {
        void delete(int i);

        void item(int i, FMBean bean);
    }
}
