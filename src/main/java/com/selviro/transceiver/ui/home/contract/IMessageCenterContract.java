/*
 * Pairs the message center view with its presenter, which loads the message list and passes it to
 * setData in one call.
 */
package com.selviro.transceiver.ui.home.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.ui.home.model.MessageDto;

import java.util.List;

public interface IMessageCenterContract {
    interface View extends BaseContract.BaseView {
        void setData(List<MessageDto> val);
    }

    interface Presenter extends BaseContract.BasePresenter<IMessageCenterContract.View> {
        void getData();
    }
}
