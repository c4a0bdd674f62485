/*
 * Binds an IVersionsDetailsContract view to BasePresenter. The only code is a constructor that
 * passes the view to the superclass.
 */
package com.selviro.transceiver.ui.slide.other.presenter;

import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.ui.slide.other.contract.IVersionsDetailsContract;

public class VersionsDetailsPresenter extends BasePresenter<IVersionsDetailsContract.View> implements IVersionsDetailsContract.Presenter {

    public VersionsDetailsPresenter(IVersionsDetailsContract.View baseView) {
        super(baseView);
    }
}
