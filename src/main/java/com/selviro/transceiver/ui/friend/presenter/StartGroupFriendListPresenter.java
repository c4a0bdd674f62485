/*
 * Presenter for the start-group friend list screen; it passes the view to the base constructor and
 * makes no requests of its own.
 */
package com.selviro.transceiver.ui.friend.presenter;

import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.ui.friend.contract.IStartGroupFriendListContract;

public class StartGroupFriendListPresenter extends BasePresenter<IStartGroupFriendListContract.View> implements IStartGroupFriendListContract.Presenter {


    public StartGroupFriendListPresenter(IStartGroupFriendListContract.View baseView) {
        super(baseView);
    }
}
