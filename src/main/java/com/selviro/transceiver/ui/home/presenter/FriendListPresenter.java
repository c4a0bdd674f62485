/*
 * Loads friend data for the friend list view through apiServer and forwards the results. Each
 * request is registered with addDisposable together with a BaseObserver built from the view. On
 * success, the observer passes the unwrapped response data to the matching view setter.
 */
package com.selviro.transceiver.ui.home.presenter;

import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.ui.home.contract.IFriendListContract;
import com.selviro.transceiver.ui.home.model.FriendListDTO;

public class FriendListPresenter extends BasePresenter<IFriendListContract.View> implements IFriendListContract.Presenter {

    public FriendListPresenter(IFriendListContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getFriendList(String nickname) {
        // The fixed arguments 1 and 100 request a single page, and no further pages are fetched.
        addDisposable(apiServer.getFriendList(nickname, 1, 100), new BaseObserver<BaseDTO<FriendListDTO>>(mView) {
            @Override
            public void onSuccess(BaseDTO<FriendListDTO> o) {
                mView.setFriendList(o.getData());
            }
        });
    }

    @Override
    public void getFriendRequestNum() {
        addDisposable(apiServer.getNewFriendRequestCount(), new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {
                // The observer is untyped, so the response data is cast to Integer here. A
                // non-integer payload would throw ClassCastException.
                mView.setFriendRequestNum((Integer) ((BaseDTO)o).getData());
            }
        });
    }
}
