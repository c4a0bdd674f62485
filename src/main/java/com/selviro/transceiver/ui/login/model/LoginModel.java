/*
 * Model type for the login contract that overrides the disposable pool hooks from its base with
 * empty bodies, so nothing passed to it is held or cleared here.
 */
package com.selviro.transceiver.ui.login.model;

import com.selviro.transceiver.base.BaseModel;
import com.selviro.transceiver.ui.login.contract.ILoginContract;

import io.reactivex.disposables.Disposable;

public class LoginModel extends BaseModel implements ILoginContract.Model {
    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public void clearPool() {

    }

}
