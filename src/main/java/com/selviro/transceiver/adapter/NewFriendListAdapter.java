/*
 * Binds incoming friend requests. The first information entry decides whether a row shows a
 * handled label or buttons to refuse and accept. Refuse, accept and delete call the presenter of
 * the hosting QueryNewFriendActivity with the information id and the row position. Each row is a
 * SlideLayout, and one shared state listener tracks which menu is open so that pressing another
 * row closes it.
 */
package com.selviro.transceiver.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.adapter.CommonRecyclerAdapter;
import com.selviro.transceiver.base.adapter.RecyclerHolder;
import com.selviro.transceiver.ui.friend.model.FriendRequestDto;
import com.selviro.transceiver.ui.friend.view.QueryNewFriendActivity;
import com.selviro.transceiver.util.StringUtil;
import com.selviro.transceiver.widget.SlideLayout;

import java.util.List;

public class NewFriendListAdapter extends CommonRecyclerAdapter<FriendRequestDto> {

    /**
     * The SlideLayout whose menu is currently open, or null when none is.
     */
    SlideLayout layout;

    private View.OnClickListener mClickListener;

    public NewFriendListAdapter(Activity context, List<FriendRequestDto> list, View.OnClickListener onClickListener) {
        super(context, R.layout.item_new_friend, list);
        this.mClickListener = onClickListener;
    }


    @Override
    public void convert(RecyclerHolder holder, FriendRequestDto item, int position) {

        TextView already_handle = holder.itemView.findViewById(R.id.already_handle);
        TextView refuse = holder.itemView.findViewById(R.id.refuse);
        TextView accept = holder.itemView.findViewById(R.id.accept);
        ImageView headPhoto = holder.getView(R.id.head_photo);
        // When StringUtil.isNull reports the sender's abi name as null, the sender's email is
        // shown instead.
        Glide.with(context).load(item.getFrom().getAvatar().getFileUrl()).into(headPhoto);
        if (StringUtil.isNull(item.getFrom().getAbi().getName())) {
            holder.setText(R.id.name, item.getFrom().getEmail());
        } else {
            holder.setText(R.id.name, item.getFrom().getAbi().getName());
        }
        // Only the first information entry is read, so the list must not be empty. "refuse" and
        // "agree" hide both buttons and show the handled label. Any other value shows the buttons.
        switch (item.getInformationToList().get(0).getIpm()) {
            case "refuse":
                already_handle.setVisibility(View.VISIBLE);
                refuse.setVisibility(View.GONE);
                accept.setVisibility(View.GONE);
                already_handle.setText(R.string.refuse_text);
                break;
            case "agree":
                already_handle.setVisibility(View.VISIBLE);
                refuse.setVisibility(View.GONE);
                accept.setVisibility(View.GONE);
                already_handle.setText(R.string.agree_text);
                break;
            default:
                refuse.setVisibility(View.VISIBLE);
                accept.setVisibility(View.VISIBLE);
                already_handle.setVisibility(View.GONE);
                // The context is cast to QueryNewFriendActivity, so this adapter works only inside
                // that activity. The position passed is the one captured when the row was bound.
                holder.getView(R.id.refuse).setOnClickListener(view -> {

                    ((QueryNewFriendActivity) context).mPresenter.replyRequest(position, item.getInformationToList().get(0).getInformationId(), false);

                });
                holder.getView(R.id.accept).setOnClickListener(view -> {

                    ((QueryNewFriendActivity) context).mPresenter.replyRequest(position, item.getInformationToList().get(0).getInformationId(), true);

                    Log.d("ssssssss", "onClick: ");
                });
                break;
        }


        /*
            删除
         */
        TextView delete = holder.getView(R.id.delete);
        // Deletes by the first entry's information id. The bind-time position goes with it.
        delete.setOnClickListener(view -> {
            ((QueryNewFriendActivity) context).mPresenter.delete(item.getInformationToList().get(0).getInformationId(), position);
        });


        SlideLayout layout = holder.getView(R.id.slide_layout);

        // Closes the menu on every bind so that a recycled row does not appear with a menu left
        // open from another request.
        layout.closeMenu();
        layout.setStateListener(mStateListener);
    }

    /**
     * Shared by all rows, so it keeps at most one open layout in the layout field.
     */
    private SlideLayout.StateListener mStateListener = new SlideLayout.StateListener() {
        @Override
        public void onOpen(SlideLayout slideLayout) {
            // Remembers the layout that opened most recently.
            layout = slideLayout;
        }

        @Override
        public void onClose(SlideLayout slideLayout) {
            // Clears the field only if the closing layout is the one remembered. Closing an older
            // layout leaves a newer open one tracked.
            if (layout == slideLayout) {
                layout = null;
            }
        }
        //按下时关闭其他已打开的SlideLayout
        @Override
        public void onDown(SlideLayout slideLayout) {
            // Pressing any row other than the open one closes the open menu.
            if (layout != null && layout != slideLayout) {
                layout.closeMenu();
            }
        }
    };
}
