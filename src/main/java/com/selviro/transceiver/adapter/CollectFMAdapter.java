/*
 * Lists saved FM channels as swipeable rows, each with a delete button handled by a listener the
 * caller passes in. The rows share one StateListener that remembers the open slide layout and
 * closes it when a touch starts on a different row.
 */
package com.selviro.transceiver.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.selviro.transceiver.R;
import com.selviro.transceiver.base.adapter.CommonRecyclerAdapter;
import com.selviro.transceiver.base.adapter.RecyclerHolder;
import com.selviro.transceiver.bean.FMBean;
import com.selviro.transceiver.widget.SlideLayout;

import java.util.List;

public class CollectFMAdapter extends CommonRecyclerAdapter<FMBean> {

    SlideLayout layout;
    /**
     * The activity given to the constructor is kept in this adapter's own field as well as passed
     * to the base adapter.
     */
    Activity context;
    private View.OnClickListener delListener;

    public CollectFMAdapter(Activity context, List<FMBean> list, View.OnClickListener delListener) {
        super(context, R.layout.item_collect_fm, list);
        this.context = context;
        this.delListener = delListener;
    }

    @Override
    public void convert(RecyclerHolder holder, FMBean item, int position) {
        ((TextView) holder.getView(R.id.fm)).setText(String.format("%sMHz", item.getChannel()));

        TextView edit = holder.getView(R.id.edit);


        TextView delete = holder.getView(R.id.delete);
        // The bound position is stored as the delete button's tag, so the one shared delListener
        // can tell which row was tapped.
        delete.setTag(position);
        delete.setOnClickListener(delListener);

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
            // Opening only records the layout. An earlier open menu is closed in onDown when the
            // touch begins, not here.
            layout = slideLayout;
        }

        @Override
        public void onDown(SlideLayout slideLayout) {
            // Closes the open menu when a touch starts on any other row; the menu on the touched
            // row is left alone.
            if (layout != null && layout != slideLayout) {
                layout.closeMenu();
            }
        }
    };
}
