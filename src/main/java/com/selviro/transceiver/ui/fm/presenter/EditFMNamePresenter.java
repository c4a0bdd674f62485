/*
 * Presenter for the FM name editing screen; it passes the view to the base constructor and
 * declares no behavior of its own.
 */
package com.selviro.transceiver.ui.fm.presenter;

import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.ui.fm.contract.IEditFMNameContract;

public class EditFMNamePresenter extends BasePresenter<IEditFMNameContract.View>
        implements IEditFMNameContract.Presenter {
    public EditFMNamePresenter(IEditFMNameContract.View baseView) {
        super(baseView);
    }
}
