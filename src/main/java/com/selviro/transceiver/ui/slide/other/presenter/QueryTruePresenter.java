/*
 * Runs two IMEI lookups, checkDevice and isActivate. Both report to the same mView.setResult,
 * together with the imei that was queried.
 */
package com.selviro.transceiver.ui.slide.other.presenter;

import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.ui.slide.other.contract.IQueryTrueContract;

public class QueryTruePresenter extends BasePresenter<IQueryTrueContract.View> implements IQueryTrueContract.Presenter {

    public QueryTruePresenter(IQueryTrueContract.View baseView) {
        super(baseView);
    }

    @Override
    public void checkDevice(String imei) {
        // The anonymous observer captures imei and hands it back with the response, so the view
        // gets the queried value alongside each result.
        addDisposable(apiServer.checkDevice(imei),
                new BaseObserver<BaseDTO>(mView) {
                    @Override
                    public void onSuccess(BaseDTO baseDTO) {
                        mView.setResult(baseDTO, imei);
                    }
                });
    }

    @Override
    public void isActivate(String imei) {
        // This request goes through apiServer.isactivate. Because it delivers to the same
        // setResult as checkDevice, the arguments alone do not show which request produced a
        // result.
        addDisposable(apiServer.isactivate(imei),
                new BaseObserver<BaseDTO>(mView) {
                    @Override
                    public void onSuccess(BaseDTO baseDTO) {
                        mView.setResult(baseDTO, imei);
                    }
                });
    }
}
