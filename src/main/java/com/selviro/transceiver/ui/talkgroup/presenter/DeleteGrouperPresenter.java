/*
 * Removes members from a group on the server. After a successful reply it records the same removal
 * through GroupInfoManage and then tells the view, in that order.
 */
package com.selviro.transceiver.ui.talkgroup.presenter;

import android.util.Log;

import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.ui.talkgroup.contract.IDeleteGrouperContract;
import com.selviro.transceiver.ui.talkgroup.util.GroupInfoManage;
import com.selviro.transceiver.ui.talkgroup.util.GroupState;

public class DeleteGrouperPresenter extends BasePresenter<IDeleteGrouperContract.View> implements IDeleteGrouperContract.Presenter {

    public DeleteGrouperPresenter(IDeleteGrouperContract.View baseView) {
        super(baseView);
    }


    @Override
    public void deleteMemberToWtGroup(String wtGroupId, String actIds) {
        addDisposable(apiServer.delMemberFromWtGroup(wtGroupId, actIds), new BaseObserver<BaseDTO<String>>(mView) {

            @Override
            public void onSuccess(BaseDTO<String> o) {
                // Logs at error level with a fixed tag, even though this is the success path.
                Log.e("DeleteGrouperPresenter","成功");
                // This runs before deleteSuccess so that whatever GroupInfoManage records for
                // DELETE_MEMBER is already in place when the view reacts. It uses the same
                // wtGroupId and actIds that went to the server.
                GroupInfoManage.deleteGroupMember(GroupState.DELETE_MEMBER, wtGroupId, actIds);
                mView.deleteSuccess();
            }
        });
    }
}
