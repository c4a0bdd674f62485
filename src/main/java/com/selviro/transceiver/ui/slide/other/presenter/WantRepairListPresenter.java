/*
 * Loads the warranty list with no parameters and passes the response data to the view's
 * wantRepairList as a list.
 */
package com.selviro.transceiver.ui.slide.other.presenter;

import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.ui.slide.other.contract.IWantRepairListContract;

import java.util.List;

public class WantRepairListPresenter extends BasePresenter<IWantRepairListContract.View> implements IWantRepairListContract.Presenter {

    public WantRepairListPresenter(IWantRepairListContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getWarrantyList() {
        addDisposable(apiServer.getWarrantyList(),
                new BaseObserver<BaseDTO>(mView) {
                    @Override
                    public void onSuccess(BaseDTO baseDTO) {
                        // getData is cast to a raw List, so the element type goes unchecked here
                        // and is left to the view. A null data value passes through as null.
                        mView.wantRepairList((List) baseDTO.getData());
                    }
                });
    }
}
