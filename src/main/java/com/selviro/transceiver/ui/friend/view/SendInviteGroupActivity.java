/*
 * Minimal screen that binds SendInviteGroupPresenter and inflates activity_send_invite_group. init
 * sets nothing up, so the screen shows only what the layout itself defines.
 */
package com.selviro.transceiver.ui.friend.view;

import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.friend.contract.ISendInviteGroupContract;
import com.selviro.transceiver.ui.friend.presenter.SendInviteGroupPresenter;

public class SendInviteGroupActivity extends BaseActivity<SendInviteGroupPresenter> implements ISendInviteGroupContract.View {
    @Override
    protected SendInviteGroupPresenter createPresenter() {
        return new SendInviteGroupPresenter(this);
    }

    @Override
    protected void init() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_send_invite_group;
    }

}
