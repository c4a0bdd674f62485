/*
 * Looks up device models by name and passes the full BaseDTO response to mView.model.
 */
package com.selviro.transceiver.ui.slide.other.presenter;

import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.ui.slide.other.contract.IUseGuideContract;

public class UseGuidePresenter extends BasePresenter<IUseGuideContract.View> implements IUseGuideContract.Presenter {

    public UseGuidePresenter(IUseGuideContract.View baseView) {
        super(baseView);
    }


    @Override
    public void getDeviceModelList(String name) {

        // The name string is forwarded unchanged. WantRepairPresenter issues the same
        // apiServer.getDeviceModelList request.
        addDisposable(apiServer.getDeviceModelList(name),
                new BaseObserver<BaseDTO>(mView) {
                    @Override
                    public void onSuccess(BaseDTO baseDTO) {
                        mView.model(baseDTO);
                    }
                });
    }
}
