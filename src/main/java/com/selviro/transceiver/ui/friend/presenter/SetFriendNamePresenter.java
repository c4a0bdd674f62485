/*
 * Presenter for the set-friend-name screen; it only passes the view to the base constructor and
 * adds no methods.
 */
package com.selviro.transceiver.ui.friend.presenter;

import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.ui.friend.contract.ISetFriendNameContract;

public class SetFriendNamePresenter extends BasePresenter<ISetFriendNameContract.View> implements ISetFriendNameContract.Presenter {


    public SetFriendNamePresenter(ISetFriendNameContract.View baseView) {
        super(baseView);
    }
}
