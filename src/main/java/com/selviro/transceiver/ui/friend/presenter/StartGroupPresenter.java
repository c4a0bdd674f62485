/*
 * Presenter that loads the friends a group can be started with and passes the whole FriendListDTO
 * to the view's choose list.
 */
package com.selviro.transceiver.ui.friend.presenter;

import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.ui.friend.contract.IStartGroupContract;
import com.selviro.transceiver.ui.home.model.FriendListDTO;

public class StartGroupPresenter extends BasePresenter<IStartGroupContract.View> implements IStartGroupContract.Presenter {


    public StartGroupPresenter(IStartGroupContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getFriendList(String id, String search) {
        // Only search is sent, with fixed arguments 1 and 100, so one batch is loaded per call.
        addDisposable(apiServer.getFriendList(search, 1, 100), new BaseObserver<BaseDTO<FriendListDTO>>(mView) {
            @Override
            public void onSuccess(BaseDTO<FriendListDTO> o) {
                mView.setChooseList(o.getData());
            }
        });
    }
}
