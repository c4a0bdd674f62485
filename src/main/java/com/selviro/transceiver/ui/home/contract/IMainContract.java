/*
 * Pairs the home screen view with its presenter. The presenter fetches banners, the message count
 * and model details, sends connect, disconnect, activation and push id requests, and returns
 * results through the view setters. deviceExit receives the IMEI for one activation error code.
 */
package com.selviro.transceiver.ui.home.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.bean.device.DeviceModelDto;
import com.selviro.transceiver.ui.home.model.BannerBean;

import java.util.List;

public interface IMainContract {
    interface View extends BaseContract.BaseView {
        void setBanner(List<BannerBean> bannerBeans);
        void setMessageCount(int count);
        void deviceExit(String imei);
        void setModel(DeviceModelDto data);
    }

    interface Presenter extends BaseContract.BasePresenter<IMainContract.View> {
        void getBanner();
        void getMessageCount();
        void connectDevice(String mark);
        void disConnectDeivce();
        void bandleJpushId(String jpushId);
        void isActivate(String imei);
        void getModelPicUrl(String model);
    }
}
