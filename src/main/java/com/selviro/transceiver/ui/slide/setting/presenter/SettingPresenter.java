/*
 * Presenter for the settings menu with no behaviour of its own; it only passes the view to
 * BasePresenter, because the menu's click handling makes no server calls.
 */
package com.selviro.transceiver.ui.slide.setting.presenter;

import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.ui.slide.setting.contract.ISettingContract;

public class SettingPresenter extends BasePresenter<ISettingContract.View> implements ISettingContract.Presenter {

    public SettingPresenter(ISettingContract.View _view) {
        super(_view);
    }
}
