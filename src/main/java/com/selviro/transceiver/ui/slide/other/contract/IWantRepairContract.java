/*
 * Declares two presenter requests, a repair application built from six strings and a model list
 * lookup, each answered on the view. wantRepair carries no data, while model receives a BaseDTO
 * wrapping ModelDTO, the same shape as IUseGuideContract's lookup.
 */
package com.selviro.transceiver.ui.slide.other.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.ui.slide.other.model.ModelDTO;

public interface IWantRepairContract {

    interface Presenter extends BaseContract.BasePresenter<View> {


        void applicationRepair(String dmId, String imei, String contact, String contactInformation, String coi, String voucher);

        void getDeviceModelList(String deviceModel);


    }

    interface View extends BaseContract.BaseView {

        void wantRepair();

        void model(BaseDTO<ModelDTO> dto);

    }

}
