/*
 * Shows friends as plain name rows in the friend list layout, with the letter header hidden.
 */
package com.selviro.transceiver.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.selviro.transceiver.R;
import com.selviro.transceiver.base.adapter.CommonRecyclerAdapter;
import com.selviro.transceiver.base.adapter.RecyclerHolder;
import com.selviro.transceiver.bean.FriendBean;

import java.util.List;

public class DeleteGrouperAdapter extends CommonRecyclerAdapter<FriendBean> {


    public DeleteGrouperAdapter(Activity context, List<FriendBean> list) {
        super(context, R.layout.item_friend_list, list);
    }

    @Override
    public void convert(RecyclerHolder holder, FriendBean item, int position) {

        TextView letter = holder.getView(R.id.letter);
        // The header letter is hidden on every row because these rows are not grouped by initial;
        // only the name is bound.
        letter.setVisibility(View.GONE);
        holder.setText(R.id.name, item.getName());
    }
}
