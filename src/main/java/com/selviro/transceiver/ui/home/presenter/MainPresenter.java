/*
 * Backs the home screen. Each method sends one apiServer request, registered through
 * addDisposable, and handles the reply in a BaseObserver bound to the view. Banner, message count
 * and model lookups push their data into the view. Connect, disconnect and push id binding only
 * log or ignore success. isActivate overrides error handling so that one server code reaches the
 * view through deviceExit.
 */
package com.selviro.transceiver.ui.home.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.selviro.blue.utils.LogBlueUtils;
import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.bean.device.DeviceModelDto;
import com.selviro.transceiver.net.NetErrorCode;
import com.selviro.transceiver.ui.home.contract.IMainContract;
import com.selviro.transceiver.ui.home.model.BannerBean;
import com.selviro.transceiver.ui.home.model.ConectDto;
import com.selviro.transceiver.ui.home.model.FriendMessageListDto;

import java.util.List;

public class MainPresenter extends BasePresenter<IMainContract.View> implements IMainContract.Presenter {

    public MainPresenter(IMainContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getBanner() {
        addDisposable(apiServer.getBanner(), new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {
                BaseDTO baseDTO = (BaseDTO) o;
                // The observer is untyped, so the response data is cast to a banner list here.
                mView.setBanner((List<BannerBean>) baseDTO.getData());
            }
        });
    }

    @Override
    public void getMessageCount() {
        addDisposable(apiServer.getInformationList(1, 100), new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {
                // Only getTotal from the list response reaches the view, and the list items
                // themselves are ignored.
                mView.setMessageCount(((FriendMessageListDto) ((BaseDTO) o).getData()).getTotal());
            }
        });
    }
    @Override
    public void connectDevice(String mark) {
        //添加设备信息
        addDisposable(apiServer.connectTo(mark), new BaseObserver<BaseDTO<ConectDto>>(mView) {
            @Override
            public void onSuccess(BaseDTO<ConectDto> o) {
                LogUtils.e("添加设备");
            }
        });
    }


    @Override
    public void disConnectDeivce() {
        // The success payload holds nothing the screen uses, so the handler is empty.
        addDisposable(apiServer.disconnectTo(), new BaseObserver<BaseDTO<String>>(mView) {
            @Override
            public void onSuccess(BaseDTO<String> o) {

            }
        });
    }

    @Override
    public void bandleJpushId(String jpushId) {
        addDisposable(apiServer.bandlePushId(jpushId), new BaseObserver<BaseDTO<String>>(mView) {
            @Override
            public void onSuccess(BaseDTO<String> o) {
                LogBlueUtils.e("jpushId::");
            }
        });
    }

    @Override
    public void isActivate(String imei) {
        addDisposable(apiServer.isactivate(imei), new BaseObserver<BaseDTO<String>>(mView) {
            @Override
            public void onSuccess(BaseDTO<String> o) {

            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            // When the code equals NetErrorCode.ERROR_NOT_EXIT, the view gets the IMEI through
            // deviceExit and false is returned instead of the base result. Every other code is
            // left to the base observer's error method.
            @Override
            public boolean error(BaseDTO model) {
                if (model.getCode().equals(NetErrorCode.ERROR_NOT_EXIT)) {
                    mView.deviceExit(imei);
                    return false;
                }
                return super.error(model);
            }

        });
    }

    @Override
    public void getModelPicUrl(String model) {

        // The model name is sent as given, and the returned model details go to the view without
        // any checks.
        addDisposable(apiServer.getDeviceModelByName(model), new BaseObserver<BaseDTO<DeviceModelDto>>(mView) {
            @Override
            public void onSuccess(BaseDTO<DeviceModelDto> o) {
                mView.setModel(o.getData());
            }
        });
    }
}
