/*
 * Declares a guide-list exchange: the presenter takes a DeviceModelDto request, and the view
 * receives the answer through model as a BaseDTO wrapping a DeviceModelGuideListDTO.
 */
package com.selviro.transceiver.ui.slide.other.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.bean.device.DeviceModelDto;
import com.selviro.transceiver.ui.slide.other.model.DeviceModelGuideListDTO;

public interface IDeviceModelGuideContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getDeviceModelGuideList(DeviceModelDto deviceModelDto);

    }

    interface View extends BaseContract.BaseView {

        void model(BaseDTO<DeviceModelGuideListDTO> dto);
    }

}
