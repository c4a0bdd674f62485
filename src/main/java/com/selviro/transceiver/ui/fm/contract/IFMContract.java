/*
 * Defines the FM screen's presenter: a deferred load of the station list, a collect-or-cancel
 * request whose result reports which action ran, and play, which sends a device command for one
 * station.
 */
package com.selviro.transceiver.ui.fm.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.bean.FMBean;
import com.selviro.transceiver.rxjava.RxJavaHelper;

import java.util.List;

public interface IFMContract {

    interface View extends BaseContract.BaseView {

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        RxJavaHelper<List<FMBean>> getCommonlyFmbcList();

        RxJavaHelper<Boolean> collectOrCancelFm(boolean collected, String channel);

        void play(FMBean fmBean);
    }
}
