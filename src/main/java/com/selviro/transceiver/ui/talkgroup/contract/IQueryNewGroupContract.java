package com.selviro.transceiver.ui.talkgroup.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.ui.talkgroup.model.NewGroupDto;

import java.util.List;

/**
 * 查看新邀请
 */
public interface IQueryNewGroupContract {

    /**
     * Each callback carries a list position so that one row can be updated.
     */
    interface View extends BaseContract.BaseView {
        void setAllList(List<NewGroupDto> allList);

        void deleteSuccess(int position);

        void agree(int position);

        void refuse(int position);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void delete(String informationId, int position);

        void getInviteIntoGroupList();

        /**
         * A position is passed so the reply can update the matching row through agree or refuse.
         */
        void replyRequest(int position, String informationId, String wtGroupId, boolean agree);
    }
}
