/*
 * Presenter for the updating screen with no behaviour of its own; it only hands the view to
 * BasePresenter.
 */
package com.selviro.transceiver.ui.slide.setting.presenter;

import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.ui.slide.setting.contract.IUpdatingSoftContract;

public class UpdatingSoftPresenter extends BasePresenter<IUpdatingSoftContract.View> implements IUpdatingSoftContract.Presenter {

    public UpdatingSoftPresenter(IUpdatingSoftContract.View _view) {
        super(_view);
    }
}
