/*
 * Loads the message list for the message center view with one apiServer request using the fixed
 * arguments 1 and 100, registered with addDisposable. The untyped observer casts the response data
 * to FriendMessageListDto and passes only its list to the view.
 */
package com.selviro.transceiver.ui.home.presenter;

import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.ui.home.contract.IMessageCenterContract;
import com.selviro.transceiver.ui.home.model.FriendMessageListDto;

public class MessageCenterPresenter extends BasePresenter<IMessageCenterContract.View> implements IMessageCenterContract.Presenter {

    public MessageCenterPresenter(IMessageCenterContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getData() {
        addDisposable(apiServer.getInformationList(1, 100), new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {
                mView.setData(((FriendMessageListDto) ((BaseDTO) o).getData()).getList());
            }
        });
    }
}
