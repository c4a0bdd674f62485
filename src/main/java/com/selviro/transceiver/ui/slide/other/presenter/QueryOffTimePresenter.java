/*
 * Queries a device's warranty by IMEI and hands the raw BaseDTO to the view's setResult without
 * inspecting it.
 */
package com.selviro.transceiver.ui.slide.other.presenter;

import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.ui.slide.other.contract.IQueryOffTimeContract;

public class QueryOffTimePresenter extends BasePresenter<IQueryOffTimeContract.View> implements IQueryOffTimeContract.Presenter {

    public QueryOffTimePresenter(IQueryOffTimeContract.View baseView) {
        super(baseView);
    }

    @Override
    public void queryDeviceWarranty(String imei) {
        // The imei is sent as given, with no check for null or empty. Only onSuccess is
        // overridden, so any other outcome is left to BaseObserver.
        addDisposable(apiServer.queryDeviceWarranty(imei),
                new BaseObserver<BaseDTO>(mView) {
                    @Override
                    public void onSuccess(BaseDTO baseDTO) {
                        mView.setResult(baseDTO);
                    }
                });
    }
}
