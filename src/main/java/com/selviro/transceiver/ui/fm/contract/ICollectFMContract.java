/*
 * Defines the saved-station screen: the presenter can push data straight into setData, and also
 * offers two deferred RxJavaHelper chains, one loading the saved station list and one removing a
 * station, which the view subscribes to itself.
 */
package com.selviro.transceiver.ui.fm.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.bean.FMBean;
import com.selviro.transceiver.rxjava.RxJavaHelper;

import java.util.List;

public interface ICollectFMContract {

    interface View extends BaseContract.BaseView {
        void setData(List<FMBean> datas);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData();
        RxJavaHelper<List<FMBean>> getCollectFmbcList();
        RxJavaHelper<Object> cancelCollectFm(FMBean fmBean);
    }
}
