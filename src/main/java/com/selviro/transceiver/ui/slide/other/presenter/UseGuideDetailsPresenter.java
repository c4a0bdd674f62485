/*
 * Binds an IUseGuideDetailsContract view to BasePresenter. The only code is a constructor that
 * passes the view to the superclass.
 */
package com.selviro.transceiver.ui.slide.other.presenter;

import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.ui.slide.other.contract.IUseGuideDetailsContract;

public class UseGuideDetailsPresenter extends BasePresenter<IUseGuideDetailsContract.View> implements IUseGuideDetailsContract.Presenter {

    public UseGuideDetailsPresenter(IUseGuideDetailsContract.View baseView) {
        super(baseView);
    }
}
