/*
 * Bare activity for the StartGroupFriendList contract: createPresenter returns null, init does
 * nothing, and setLayoutId returns 0, so the base class gets no presenter and no layout id.
 */
package com.selviro.transceiver.ui.friend.view;

import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.friend.contract.IStartGroupFriendListContract;
import com.selviro.transceiver.ui.friend.presenter.StartGroupFriendListPresenter;

public class StartGroupFriendListActivity extends BaseActivity<StartGroupFriendListPresenter> implements IStartGroupFriendListContract.View {

    @Override
    protected StartGroupFriendListPresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {

    }

    @Override
    protected int setLayoutId() {
        return 0;
    }
}
