/*
 * Lets the user change the remark stored for a friend. init reads a FriendDetailDto from the
 * "value" extra and fills the field with the friend's current remark. The confirm button passes
 * the friend's id and the field text to the presenter, and end(), the view callback for
 * completion, closes the screen.
 */
package com.selviro.transceiver.ui.friend.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.friend.contract.ISetFriendRemarkContract;
import com.selviro.transceiver.ui.friend.model.FriendDetailDto;
import com.selviro.transceiver.ui.friend.presenter.SetFriendRemarkPresenter;
import com.selviro.transceiver.view.TitleBar;

public class SetFriendRemarkActivity extends BaseActivity<SetFriendRemarkPresenter> implements ISetFriendRemarkContract.View {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.original_name)
    EditText originalName;
    @BindView(R.id.sure)
    MaterialButton sure;
    FriendDetailDto fdd;

    @Override
    protected SetFriendRemarkPresenter createPresenter() {
        return new SetFriendRemarkPresenter(this);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        if (intent != null) {
            fdd = (FriendDetailDto) intent.getSerializableExtra("value");
        }
        // Needs the launching intent to carry a FriendDetailDto under "value"; the remark of its
        // friend relationship becomes the initial text.
        originalName.setText(fdd.getFriendRelationship().getRemark());
    }


    @Override
    protected void initTitle() {
        title.setTitle(R.string.remarks_text);

    }

    @Override
    protected int setLayoutId() {
        // Uses the same layout as SetFriendNameActivity, so the ids bound above must exist in that
        // layout.
        return R.layout.activity_set_friend_name;
    }


    @OnClick(R.id.sure)
    public void onViewClicked(View view) {
        // The text is sent as typed and without trimming, so an empty field sends an empty remark.
        mPresenter.setFriendRemark(fdd.getId(), originalName.getText().toString());

    }

    @Override
    public void end() {
        finish();
    }
}
