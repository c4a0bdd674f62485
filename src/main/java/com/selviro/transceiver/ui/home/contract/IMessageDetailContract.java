/*
 * Pairs the message detail view with its presenter, which loads one message by its id and passes
 * it to setData.
 */
package com.selviro.transceiver.ui.home.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.ui.home.model.MessageDetailDto;

public interface IMessageDetailContract {
    interface View extends BaseContract.BaseView {
        void setData(MessageDetailDto val);
    }

    interface Presenter extends BaseContract.BasePresenter<IMessageDetailContract.View> {
        void getData(String id);
    }
}
