/*
 * Shows a form titled "备注" with a text field and a confirm button, bound from
 * activity_set_friend_name and backed by SetFriendNamePresenter. init loads nothing into the
 * field, and the confirm click handler has no body, so pressing the button sends nothing to the
 * presenter.
 */
package com.selviro.transceiver.ui.friend.view;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.friend.contract.ISetFriendNameContract;
import com.selviro.transceiver.ui.friend.presenter.SetFriendNamePresenter;
import com.selviro.transceiver.view.TitleBar;

public class SetFriendNameActivity extends BaseActivity<SetFriendNamePresenter> implements ISetFriendNameContract.View {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.original_name)
    EditText originalName;
    @BindView(R.id.sure)
    MaterialButton sure;

    @Override
    protected SetFriendNamePresenter createPresenter() {
        return new SetFriendNamePresenter(this);
    }

    @Override
    protected void init() {

    }


    @Override
    protected void initTitle() {
        title.setTitle("备注");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_set_friend_name;
    }


    @OnClick(R.id.sure)
    public void onViewClicked() {
    }
}
