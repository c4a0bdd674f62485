/*
 * Screen that shows a friend's details and lets the user edit the remark or remove the friend. The
 * id comes in the "value" extra. Every fetch ends in setFriendDetail, which stores the DTO that
 * the delete and remark actions read. onResume fetches again once a DTO exists, and a successful
 * delete shows a dialog before the screen closes.
 */
package com.selviro.transceiver.ui.friend.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.friend.contract.IFriendDetailContract;
import com.selviro.transceiver.ui.friend.model.FriendDetailDto;
import com.selviro.transceiver.ui.friend.presenter.FriendDetailPresenter;
import com.selviro.transceiver.util.DialogUtil;
import com.selviro.transceiver.view.TitleBar;
import com.selviro.transceiver.widget.OvalImageView;

import java.util.Timer;
import java.util.TimerTask;

public class FriendDetailActivity extends BaseActivity<FriendDetailPresenter> implements IFriendDetailContract.View {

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
    @BindView(R.id.call)
    ImageView call;
    @BindView(R.id.delete_friend)
    MaterialButton deleteFriend;
    /**
     * Null until the first fetch returns; after that it supplies the id for refresh, delete and
     * remark editing.
     */
    FriendDetailDto friendDetailDto;

    @Override
    protected FriendDetailPresenter createPresenter() {
        return new FriendDetailPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_friend_detail;
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.friend_detail);
        title.setBottomGone();
    }

    @Override
    protected void init() {
        String id = this.getIntent().getStringExtra("value");
        mPresenter.getFriendDetail(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume no DTO has arrived yet, so only init's fetch runs; later resumes,
        // for example after returning from SetFriendRemarkActivity, reload by the stored id.
        if (friendDetailDto != null) {
            mPresenter.getFriendDetail(friendDetailDto.getId());

        }
    }

    @OnClick({R.id.head_photo, R.id.delete_friend, R.id.revise_nick_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_photo:
                break;
            case R.id.delete_friend:
                // The details must have loaded first; before setFriendDetail runs, friendDetailDto
                // is null and this line throws.
                mPresenter.delFriendDetail(this.friendDetailDto.getId());

                break;
            case R.id.revise_nick_name:
                // Guards against a second tap opening the remark screen twice.
                if (isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(this, SetFriendRemarkActivity.class);
                // The whole DTO is passed as the extra, so FriendDetailDto must be Serializable or
                // Parcelable.
                intent.putExtra("value", this.friendDetailDto);
                // Request code 0; the result is not handled here, and the refresh comes from
                // onResume instead.
                startActivityForResult(intent, 0);
                break;
        }
    }


    @Override
    public void setFriendDetail(FriendDetailDto dto) {
        this.friendDetailDto = dto;
        name.setText(dto.getAbi().getName());
        // Unlike the add screen, the second line shows the friend's remark from the relationship
        // rather than the name.
        nickName.setText(dto.getFriendRelationship().getRemark());
        email.setText(dto.getEmail());
        Glide.with(this).load(dto.getAvatar().getFileUrl()).into(headPhoto);

    }

    /**
     * The dialog stays up for 2 seconds and then the screen closes. The timer runs on a background
     * thread, finish is called from there, and the thread then ends.
     */
    @Override
    public void delFriend() {
        DialogUtil.showSingleDialogResId(this, R.string.del_friend);
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                finish();
                timer.cancel();
            }
        }, 2000);

    }
}
