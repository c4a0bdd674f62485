/*
 * Pairs a screen that lists fast-call contacts with a presenter that supplies them: the
 * presenter's getFastCallData answers by calling setFastCallData on the view.
 */
package com.selviro.transceiver.ui.fastcall.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.bean.FriendBean;

import java.util.List;

public interface IFastCallContract {

    interface View extends BaseContract.BaseView {
        void setFastCallData(List<FriendBean> data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getFastCallData();
    }
}
