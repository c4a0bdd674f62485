/*
 * Declares a model list lookup keyed by a device model string, whose answer is delivered to the
 * view through model as a BaseDTO wrapping ModelDTO.
 */
package com.selviro.transceiver.ui.slide.other.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.ui.slide.other.model.ModelDTO;

public interface IUseGuideContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getDeviceModelList(String deviceModel);

    }

    interface View extends BaseContract.BaseView {

        void model(BaseDTO<ModelDTO> dto);

    }

}
