/*
 * Presenter for the bind-email screen that only passes its view to the base presenter and adds no
 * calls of its own.
 */
package com.selviro.transceiver.ui.login.presenter;

import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.ui.login.contract.IBindEmailContract;

public class BindEmailPresenter extends BasePresenter<IBindEmailContract.View> implements IBindEmailContract.Presenter {
    public BindEmailPresenter(IBindEmailContract.View baseView) {
        super(baseView);
    }
}
