/*
 * The presenter loads every request into setAllList and answers or deletes one request by its
 * informationId; the view's agree, refuse and deleteSuccess callbacks then update the row at the
 * position that was passed in.
 */
package com.selviro.transceiver.ui.friend.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.ui.friend.model.FriendRequestDto;

import java.util.List;

/**
 * Incoming friend requests; each reply carries the list position of its row.
 */
public interface IQueryNewFriendContract {
    interface View extends BaseContract.BaseView {
        void setAllList(List<FriendRequestDto> list);

        void agree(int position);

        void refuse(int position);

        void deleteSuccess(int position);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void replyRequest(int position, String informationId, boolean agree);

        void queryFriendRequest();

        void delete(String informationId, int position);
    }
}
