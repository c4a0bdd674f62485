/*
 * Adds nothing to BasePresenter. It only passes the view to the base constructor, which gives the
 * empty contract a concrete presenter.
 */
package com.selviro.transceiver.ui.home.presenter;

import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.ui.home.contract.INoNetConnectContract;

public class NoNetConnectPresenter extends BasePresenter<INoNetConnectContract.View> implements INoNetConnectContract.Presenter {

    public NoNetConnectPresenter(INoNetConnectContract.View baseView) {
        super(baseView);
    }
}
