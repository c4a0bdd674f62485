/*
 * Lists group invitations in item_new_friend rows with the group avatar and name, showing either
 * the reply buttons or a handled label according to the first invitation entry's ipm. Clicks go
 * straight to the presenter of the hosting QueryNewGroupActivity with the row position and ids.
 * One shared SlideLayout.StateListener records the open swipe menu in the layout field and closes
 * it when another row is touched.
 */
package com.selviro.transceiver.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.adapter.CommonRecyclerAdapter;
import com.selviro.transceiver.base.adapter.RecyclerHolder;
import com.selviro.transceiver.ui.friend.model.InformationToListBean;
import com.selviro.transceiver.ui.talkgroup.model.NewGroupDto;
import com.selviro.transceiver.ui.talkgroup.presenter.QueryNewGroupPresenter;
import com.selviro.transceiver.ui.talkgroup.view.QueryNewGroupActivity;
import com.selviro.transceiver.widget.SlideLayout;

import java.util.List;

/**
 * Group invitations with agree, refuse and a swipe-to-delete menu, as NewFriendListAdapter; the
 * context must be a QueryNewGroupActivity.
 */
public class NewGroupListAdapter extends CommonRecyclerAdapter<NewGroupDto> {

    /**
     * The swipe layout whose menu is open, so only one menu stays open at a time.
     */
    SlideLayout layout;

    public NewGroupListAdapter(Activity context, List<NewGroupDto> list, View.OnClickListener onClickListener) {
        super(context, R.layout.item_new_friend, list);
    }

    @Override
    public void convert(RecyclerHolder holder, NewGroupDto item, int position) {
        ImageView headPhoto = holder.getView(R.id.head_photo);
        // getAvatar must not be null for any item, since getFileUrl is called on it directly.
        Glide.with(context).load(item.getAvatar().getFileUrl()).into(headPhoto);
        holder.setText(R.id.name, item.getName());

        // "agree" and "refuse" show a handled label; anything else shows the action buttons.
        InformationToListBean info = item.getInformationToList().get(0);
        // info is the first entry of getInformationToList, so that list must hold at least one
        // entry for every item or binding fails.
        boolean agreed = "agree".equals(info.getIpm());
        boolean handled = agreed || "refuse".equals(info.getIpm());
        holder.getView(R.id.already_handle).setVisibility(handled ? View.VISIBLE : View.GONE);
        holder.getView(R.id.refuse).setVisibility(handled ? View.GONE : View.VISIBLE);
        holder.getView(R.id.accept).setVisibility(handled ? View.GONE : View.VISIBLE);
        // The label text is set even when the label is hidden; for an unhandled row it reads as
        // refused but is not visible.
        holder.setText(R.id.already_handle, agreed ? R.string.agree_text : R.string.refuse_text);

        // The reply goes by the message id and the group id.
        QueryNewGroupPresenter presenter = ((QueryNewGroupActivity) context).mPresenter;
        // position is captured at bind time, so the presenter receives the row index as it was
        // when this row was last bound.
        holder.getView(R.id.refuse).setOnClickListener(view -> presenter.replyRequest(position, info.getInformationId(), item.getId(), false));
        holder.getView(R.id.accept).setOnClickListener(view -> presenter.replyRequest(position, info.getInformationId(), item.getId(), true));
        holder.getView(R.id.delete).setOnClickListener(view -> presenter.delete(info.getInformationId(), position));

        SlideLayout slideLayout = holder.getView(R.id.slide_layout);
        // Rows are recycled, so a view that had its menu open for an earlier item is closed before
        // showing this one.
        slideLayout.closeMenu();
        slideLayout.setStateListener(mStateListener);
    }

    /**
     * Shared by every row: onOpen records the opened row, onClose clears it only if it is that
     * same row, and onDown closes it when a different row is touched.
     */
    private SlideLayout.StateListener mStateListener = new SlideLayout.StateListener() {
        @Override
        public void onOpen(SlideLayout slideLayout) {
            layout = slideLayout;
        }

        @Override
        public void onClose(SlideLayout slideLayout) {
            if (layout == slideLayout) {
                layout = null;
            }
        }

        @Override
        public void onDown(SlideLayout slideLayout) {
            // Touching the row that is already open leaves its menu alone, so it can be dragged
            // closed or used.
            if (layout != null && layout != slideLayout) {
                layout.closeMenu();
            }
        }
    };
}
