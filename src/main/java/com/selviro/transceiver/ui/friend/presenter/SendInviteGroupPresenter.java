/*
 * Presenter for the send-invite-group screen; it holds the view through the base constructor and
 * declares no requests of its own.
 */
package com.selviro.transceiver.ui.friend.presenter;

import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.ui.friend.contract.ISendInviteGroupContract;

public class SendInviteGroupPresenter extends BasePresenter<ISendInviteGroupContract.View> implements ISendInviteGroupContract.Presenter {


    public SendInviteGroupPresenter(ISendInviteGroupContract.View baseView) {
        super(baseView);
    }
}
