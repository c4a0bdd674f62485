/*
 * Screen that shows one user found by id and lets the current user send them a friend request. The
 * id arrives as the "value" intent extra. init asks the presenter for the details, and
 * setFriendDetail fills the name, email and avatar. The add button sends the request, and
 * addFriendV confirms it with a toast.
 */
package com.selviro.transceiver.ui.friend.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.friend.contract.IAddFriendContract;
import com.selviro.transceiver.ui.friend.model.FriendDetailDto;
import com.selviro.transceiver.ui.friend.presenter.AddFriendPresenter;
import com.selviro.transceiver.view.TitleBar;
import com.selviro.transceiver.widget.OvalImageView;

public class AddFriendActivity extends BaseActivity<AddFriendPresenter> implements IAddFriendContract.View {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.head_photo)
    OvalImageView headPhoto;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.revise_nick_name)
    RelativeLayout reviseNickName;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.add_friend)
    MaterialButton addFriend;
    /**
     * User id from the "value" extra; it is set in init and reused by the add button.
     */
    String id;
    FriendDetailDto friendDetailDto;

    @Override
    protected AddFriendPresenter createPresenter() {
        return new AddFriendPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_friend_add;
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.friend_add);
        title.setBottomGone();
    }

    @Override
    protected void init() {
        id = getIntent().getStringExtra("value");
        // The request is asynchronous, so the views stay empty until setFriendDetail is called
        // back.
        mPresenter.getFriendDetail(id);
    }

    @OnClick({R.id.add_friend, R.id.head_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A tap on the photo is bound but does nothing.
            case R.id.head_photo:
                break;
            // The toast appears once the server has accepted the request (addFriendV). A null id
            // would fail when the request is made.
            case R.id.add_friend:
                mPresenter.addFriendP(id);
                break;
        }
    }

    @Override
    public void setFriendDetail(FriendDetailDto dto) {
        this.friendDetailDto = dto;
        // getAbi and getAvatar must return objects or these lines throw; the name fills both text
        // views.
        name.setText(dto.getAbi().getName());
        nickName.setText(dto.getAbi().getName());
        email.setText(dto.getEmail());
        // Glide loads the avatar URL asynchronously into the oval image view.
        Glide.with(this).load(dto.getAvatar().getFileUrl()).into(headPhoto);

    }


    @Override
    public void addFriendV() {
        showToast(R.string.friend_invite_success_text);
    }
}
