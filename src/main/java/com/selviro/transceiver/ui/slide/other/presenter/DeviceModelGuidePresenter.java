/*
 * Fetches the explain list for a device model and passes the response to the view.
 * getDeviceModelGuideList hands addDisposable the apiServer request and a BaseObserver bound to
 * mView. On success it calls mView.model with the whole BaseDTO.
 */
package com.selviro.transceiver.ui.slide.other.presenter;

import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.bean.device.DeviceModelDto;
import com.selviro.transceiver.ui.slide.other.contract.IDeviceModelGuideContract;

public class DeviceModelGuidePresenter extends BasePresenter<IDeviceModelGuideContract.View>
        implements IDeviceModelGuideContract.Presenter {

    public DeviceModelGuidePresenter(IDeviceModelGuideContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getDeviceModelGuideList(DeviceModelDto dto) {

        // dto is dereferenced before any request is made, so a null dto throws here. Only its id
        // is sent.
        addDisposable(apiServer.getExplainList(dto.getId()),
                new BaseObserver<BaseDTO>(mView) {
                    @Override
                    public void onSuccess(BaseDTO baseDTO) {
                        mView.model(baseDTO);
                    }
                });
    }
}
