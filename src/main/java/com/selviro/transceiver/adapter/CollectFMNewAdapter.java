/*
 * Builds the same swipeable saved-channel list on BaseQuickAdapter. Each row shows the channel in
 * MHz, and its delete button carries the row position as a tag for the shared delListener. One
 * StateListener tracks the open slide menu and closes it when another row is touched.
 */
package com.selviro.transceiver.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selviro.transceiver.R;
import com.selviro.transceiver.bean.FMBean;
import com.selviro.transceiver.widget.SlideLayout;

import java.util.List;

public class CollectFMNewAdapter extends BaseQuickAdapter<FMBean, BaseViewHolder> {

    SlideLayout layout;
    Activity context;
    private View.OnClickListener delListener;

    public CollectFMNewAdapter(Activity context, List<FMBean> list, View.OnClickListener delListener) {
        // The list is handed to BaseQuickAdapter, which holds the data; the activity is kept in
        // this adapter's own field.
        super(R.layout.item_collect_fm, list);
        this.context = context;
        this.delListener = delListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, FMBean item) {
        ((TextView) holder.getView(R.id.fm)).setText(String.format("%sMHz", item.getChannel()));

        TextView edit = holder.getView(R.id.edit);


        TextView delete = holder.getView(R.id.delete);
        // getAdapterPosition is read at bind time, so the tag holds the row's position as of this
        // bind.
        delete.setTag(holder.getAdapterPosition());
        // With no listener, the delete button gets no click handler at all.
        if(delListener != null){
            delete.setOnClickListener(delListener);
        }


        SlideLayout slideLayout = holder.getView(R.id.slide_layout);
        slideLayout.setStateListener(mStateListener);
    }

    private SlideLayout.StateListener mStateListener = new SlideLayout.StateListener() {
        @Override
        public void onClose(SlideLayout slideLayout) {
            if (layout == slideLayout) {
                layout = null;
            }
        }

        @Override
        public void onOpen(SlideLayout slideLayout) {
            // Only records the open layout. Closing an earlier menu is left to onDown.
            layout = slideLayout;
        }

        @Override
        public void onDown(SlideLayout slideLayout) {
            // A touch starting on a different row closes the remembered open menu.
            if (layout != null && layout != slideLayout) {
                layout.closeMenu();
            }
        }
    };
}
