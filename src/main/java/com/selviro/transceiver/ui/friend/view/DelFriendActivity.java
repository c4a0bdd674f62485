/*
 * Screen side of the delete-friend contract whose overrides hold no logic: no presenter is created
 * and the layout id is 0.
 */
package com.selviro.transceiver.ui.friend.view;

import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.friend.contract.IDelFriendContract;
import com.selviro.transceiver.ui.friend.presenter.DelFriendPresenter;

public class DelFriendActivity extends BaseActivity<DelFriendPresenter> implements IDelFriendContract.View {
    @Override
    protected DelFriendPresenter createPresenter() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return 0;
    }

    @Override
    protected void init() {

    }

    /**
     * Callback for a successful delete; it does nothing here.
     */
    @Override
    public void delFriendV() {

    }
}
