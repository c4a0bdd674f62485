/*
 * Fetches one message by id for the detail view. The request goes through addDisposable with a
 * BaseObserver typed only as BaseDTO. The data is therefore cast to MessageDetailDto before
 * setData, and a payload of another type would fail that cast.
 */
package com.selviro.transceiver.ui.home.presenter;

import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.ui.home.contract.IMessageDetailContract;
import com.selviro.transceiver.ui.home.model.MessageDetailDto;

public class MessageDetailPresenter extends BasePresenter<IMessageDetailContract.View> implements IMessageDetailContract.Presenter {

    public MessageDetailPresenter(IMessageDetailContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getData(String id) {
        addDisposable(apiServer.getInformationById(id), new BaseObserver<BaseDTO>(mView) {
            @Override
            public void onSuccess(BaseDTO o) {
                mView.setData((MessageDetailDto) o.getData());
            }
        });
    }
}
