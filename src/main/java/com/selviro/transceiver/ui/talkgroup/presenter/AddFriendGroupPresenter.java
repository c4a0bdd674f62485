/*
 * Runs two server calls for the screen that adds friends to a group: it loads the friend list for
 * a search text, then adds chosen accounts to a group. Each call is registered through
 * addDisposable, and only a successful response reaches the view. The class holds no state of its
 * own.
 */
package com.selviro.transceiver.ui.talkgroup.presenter;

import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.ui.home.model.FriendListDTO;
import com.selviro.transceiver.ui.talkgroup.contract.IAddFriendGroupContract;

public class AddFriendGroupPresenter extends BasePresenter<IAddFriendGroupContract.View> implements IAddFriendGroupContract.Presenter {

    public AddFriendGroupPresenter(IAddFriendGroupContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getFriendList(String wtGroupId,String searchContent) {
        // The search text goes first, followed by the fixed values 1 and 100.
        addDisposable(apiServer.getFriendList(searchContent,1,100), new BaseObserver<BaseDTO<FriendListDTO>>(mView) {

            @Override
            public void onSuccess(BaseDTO<FriendListDTO> o) {
                // The whole FriendListDTO is handed on unchanged, and any filtering is left to the
                // view.
                mView.setChooseList(o.getData());
            }
        });
    }


    @Override
    public void addMemberToWtGroup(String wtGroupId,String actIds) {
        // actIds is sent as one string exactly as given, so the caller decides how several ids are
        // joined.
        addDisposable(apiServer.addMemberToWtGroup(wtGroupId,actIds), new BaseObserver<BaseDTO<String>>(mView) {

            @Override
            public void onSuccess(BaseDTO<String> o) {
                mView.addSuccess();
            }
        });
    }

}
