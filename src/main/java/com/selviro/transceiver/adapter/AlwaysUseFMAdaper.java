/*
 * Lists often-used FM channels as swipeable rows. Each row's pause button sends an FM setting
 * command over BLE, and its delete and body taps go to an FmCallBack. One StateListener shared by
 * all rows tracks the open slide menu in the layout field, so opening or touching one row closes a
 * menu left open on another.
 */
package com.selviro.transceiver.adapter;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selviro.transceiver.R;
import com.selviro.transceiver.bean.FMBean;
import com.selviro.transceiver.ble.IssuedData;
import com.selviro.transceiver.ble.NotifyOrWriteUtil;
import com.selviro.transceiver.util.FloatUtil;
import com.selviro.transceiver.widget.SlideLayout;

public class AlwaysUseFMAdaper extends BaseQuickAdapter<FMBean, BaseViewHolder> {

    /**
     * The row whose slide menu is open now, or null when none is.
     */
    SlideLayout layout;
    FmCallBack fmCallBack;

    public AlwaysUseFMAdaper(FmCallBack fmCallBack) {
        super(R.layout.item_new_fm_always_use);
        this.fmCallBack = fmCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, FMBean item) {
        helper.setText(R.id.fm_size, item.getChannel() + "MHz");
        helper.getView(R.id.pause).setOnClickListener(l -> {

            // Writes IssuedData.fmSetting built from 0x04, the channel formatted to two decimals,
            // and 0xFF, sent through NotifyOrWriteUtil.
            NotifyOrWriteUtil.writeData(IssuedData.fmSetting(0x04, FloatUtil.specificDecimalPlaces(item.getChannel(), "%.2f"), 0xFF));
        });
        TextView view = helper.getView(R.id.delete);
        // Delete and row clicks are wired only when a callback was given. They read
        // getAdapterPosition at click time, so the index follows rows added or removed after
        // binding.
        if (fmCallBack != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fmCallBack.delete(helper.getAdapterPosition());
                }
            });

            helper.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fmCallBack.item(helper.getAdapterPosition(), item);
                }
            });
        }

        SlideLayout slideLayout = helper.getView(R.id.slide_layout);
        slideLayout.setStateListener(mStateListener);
    }

    private SlideLayout.StateListener mStateListener = new SlideLayout.StateListener() {
        @Override
        public void onClose(SlideLayout slideLayout) {
            LogUtils.e("SlideLayout:onClose");
            if (layout == slideLayout) {
                layout = null;
            }
        }

        @Override
        public void onOpen(SlideLayout slideLayout) {
            LogUtils.e("SlideLayout:onOpen");
            // Opening a different row first closes the menu that was open before, so at most one
            // menu stays open.
            if (layout != null && layout != slideLayout) {
                layout.closeMenu();
            }
            layout = slideLayout;
        }

        @Override
        public void onDown(SlideLayout slideLayout) {
            LogUtils.e("SlideLayout:onDown");
            // A touch starting on another row closes the open menu. The field itself is cleared
            // only when onClose reports that same layout.
            if (layout != null && layout != slideLayout) {
                layout.closeMenu();
            }
        }
    };

    /**
     * delete receives the adapter position; item receives the position and the bound FMBean.
     */
    public interface FmCallBack {

        void delete(int i);

        void item(int i, FMBean item);

    }
}
