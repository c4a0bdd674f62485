/*
 * Supports a repair-request flow. getDeviceModelList fetches models by name and returns the
 * BaseDTO through mView.model. applicationRepair submits the repair details and signals completion
 * through mView.wantRepair. The two calls are independent, and nothing here requires the model
 * list before applying.
 */
package com.selviro.transceiver.ui.slide.other.presenter;

import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.ui.slide.other.contract.IWantRepairContract;

public class WantRepairPresenter extends BasePresenter<IWantRepairContract.View> implements IWantRepairContract.Presenter {

    public WantRepairPresenter(IWantRepairContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getDeviceModelList(String name) {
        addDisposable(apiServer.getDeviceModelList(name),
                new BaseObserver<BaseDTO>(mView) {
                    @Override
                    public void onSuccess(BaseDTO baseDTO) {
                        mView.model(baseDTO);
                    }
                });
    }

    @Override
    public void applicationRepair(String dmId, String imei, String contact, String contactImformation, String coi, String voucher) {
        // All six arguments go to apiServer.applicationRepair in the order they arrive. The
        // response body is not passed on, so the view only learns that the request succeeded.
        addDisposable(apiServer.applicationRepair(dmId, imei, contact, contactImformation, coi, voucher),
                new BaseObserver<BaseDTO>(mView) {
                    @Override
                    public void onSuccess(BaseDTO baseDTO) {
                        mView.wantRepair();
                    }
                });
    }
}
