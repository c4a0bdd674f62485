/*
 * Binds each group member into a selectable friend list with letter headers. A row shows the
 * avatar through Glide, the name and a checkbox mirroring the item's selection flag. The tv_status
 * view is hidden. The letter header shows only on the first row of each run of equal header words.
 */
package com.selviro.transceiver.ui.talkgroup.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.adapter.CommonRecyclerAdapter;
import com.selviro.transceiver.base.adapter.RecyclerHolder;
import com.selviro.transceiver.ui.talkgroup.model.GroupInfoBean;

import java.util.List;

public class OpenFriendAdapter extends CommonRecyclerAdapter<GroupInfoBean> {
    public OpenFriendAdapter(Activity context, List<GroupInfoBean> list) {
        super(context, R.layout.item_friend_list, list);
    }

    @Override
    public void convert(RecyclerHolder holder, GroupInfoBean item, int position) {
        TextView letter = holder.itemView.findViewById(R.id.letter);
        Glide.with(context).load(item.getAvatar().getFileUrl()).into(((ImageView) holder.getView(R.id.head_photo)));
        CheckBox choose = holder.getView(R.id.choose);
        holder.getView(R.id.tv_status).setVisibility(View.GONE);
        choose.setVisibility(View.VISIBLE);
        // The checkbox does not take clicks itself, so its checked state comes only from
        // item.isSelect() at bind time.
        choose.setClickable(false);
        choose.setChecked(item.isSelect());

        // Runs before this row's header word is read.
        item.setupPinYin();
        letter.setText(item.getHeaderWord());
        holder.setText(R.id.name, item.getAbi().getName());
        if (position == 0) {
            letter.setVisibility(View.VISIBLE);
        } else {
            // The header is hidden only when the previous item has the same header word, so
            // grouping depends on list order; for example words A, A, B show the letter on rows 0
            // and 2.
            String preName = list.get(position - 1).getHeaderWord();
            if (item.getHeaderWord().equals(preName)) {
                letter.setVisibility(View.GONE);
            } else {
                letter.setVisibility(View.VISIBLE);
            }
        }
    }
}
