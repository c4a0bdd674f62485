/*
 * Shows quick-call contacts with their name and email. Each row has an edit button that opens an
 * EditCallDialog filled in with both values, and a call button that only shows a toast.
 */
package com.selviro.transceiver.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.base.adapter.CommonRecyclerAdapter;
import com.selviro.transceiver.base.adapter.RecyclerHolder;
import com.selviro.transceiver.bean.FriendBean;
import com.selviro.transceiver.dialog.EditCallDialog;

import java.util.List;

public class FastCallAdapter extends CommonRecyclerAdapter<FriendBean> {

    public FastCallAdapter(Activity context, List<FriendBean> list) {
        super(context, R.layout.item_fast_call, list);
    }

    @Override
    public void convert(RecyclerHolder holder, FriendBean item, int position) {

        holder.setText(R.id.name, item.getName());
        holder.setText(R.id.phone, item.getemail());
        ImageView edit = holder.getView(R.id.edit);
        ImageView call = holder.getView(R.id.call);

        // Edits are made in place: the dialog callback dismisses the dialog, writes the new name
        // and phone into the bound item, and redraws only that row.
        edit.setOnClickListener(v -> {
            EditCallDialog editCallDialog = new EditCallDialog((Activity) context, item.getName(), item.getemail());
            editCallDialog.setCallback((name, phone) -> {
                editCallDialog.dismiss();
                item.setName(name);
                item.setemail(phone);
                // Redraws the row at the position captured when this row was bound.
                notifyItemChanged(position);
            });
            editCallDialog.show();
        });

        call.setOnClickListener(v -> {
            ((BaseActivity) context).showToast("call 点击事件");
        });
    }
}
