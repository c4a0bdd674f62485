/*
 * Presenter for the intercom screen; it adds no behaviour and only passes its view to the base
 * presenter.
 */
package com.selviro.transceiver.ui.connect.presenter;

import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.ui.connect.contract.IOpenIntercomContract;

public class OpenIntercomPresenter extends BasePresenter<IOpenIntercomContract.View> implements IOpenIntercomContract.Presenter {

    public OpenIntercomPresenter(IOpenIntercomContract.View baseView) {
        super(baseView);
    }
}
