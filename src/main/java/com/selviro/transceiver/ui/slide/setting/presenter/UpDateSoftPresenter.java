/*
 * Presenter for the software update screen with no behaviour of its own; it only hands the view to
 * BasePresenter.
 */
package com.selviro.transceiver.ui.slide.setting.presenter;

import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.ui.slide.setting.contract.IUpDateSoftContract;

public class UpDateSoftPresenter extends BasePresenter<IUpDateSoftContract.View> implements IUpDateSoftContract.Presenter {

    public UpDateSoftPresenter(IUpDateSoftContract.View _view) {
        super(_view);
    }
}
