/*
 * Final step of creating a talk group: shows the chosen friends in a three-column grid and, on
 * connect, sends the group name and their ids to the presenter. The name and the friend list come
 * from the "name" and "value" extras that StartGroupActivity puts in. When the presenter answers
 * through showTalkGroup, the screen opens the talk group, sets result code 200 and closes, and
 * StartGroupActivity uses that code to close itself too.
 */
package com.selviro.transceiver.ui.friend.view;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.adapter.InviteFriendAdapter;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.bean.FriendBean;
import com.selviro.transceiver.bean.TalkGroupBean;
import com.selviro.transceiver.ui.friend.contract.IStartConnectContract;
import com.selviro.transceiver.ui.friend.presenter.StartConnectPresenter;
import com.selviro.transceiver.ui.talkgroup.util.GroupInfoManage;
import com.selviro.transceiver.ui.talkgroup.util.GroupState;
import com.selviro.transceiver.ui.talkgroup.view.TalkingGroupActivity;
import com.selviro.transceiver.util.ToastTool;
import com.selviro.transceiver.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class StartConnectActivity extends BaseActivity<StartConnectPresenter> implements IStartConnectContract.View {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.alreadyrecycler)
    RecyclerView recyclerView;
    @BindView(R.id.btn_connect)
    MaterialButton btnConnect;
    InviteFriendAdapter adapter;
    GridLayoutManager gridLayoutManager;
    List<FriendBean> mlist;
    String name;
    /**
     * Rebuilt on each connect click as a comma-joined string of friend ids.
     */
    String idArray = "";
    String tempid;

    @Override
    protected StartConnectPresenter createPresenter() {
        return new StartConnectPresenter(this);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        initRecyc();
        name = intent.getStringExtra("name");
        // Replaces the empty list made in initRecyc with the list from the intent and hands it to
        // the adapter. The cast is unchecked, so the extra must hold FriendBean items.
        mlist = (List<FriendBean>) intent.getSerializableExtra("value");
        adapter.setList(mlist);


    }


    @Override
    protected void initTitle() {
        title.setTitle(R.string.send_invite);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_start_connect;
    }

    private void initRecyc() {
        gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        mlist = new ArrayList<>();
        adapter = new InviteFriendAdapter(this, mlist);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.btn_connect, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_connect:
                // Reset first so that repeated clicks do not append to the previous string. Each
                // id gets a comma in front of it, so ids "7" and "9" give ",7,9", and a null list
                // sends "".
                idArray = "";
                if (mlist != null) {
                    for (int i = 0; i < mlist.size(); i++) {
                        tempid = mlist.get(i).getId();
                        idArray = idArray + "," + tempid;

                    }
                }
                mPresenter.startConnect(name, idArray);
                break;
            case R.id.btn_add:
                break;
        }
    }

    @Override
    public void showTalkGroup(TalkGroupBean dto) {
        // Tells GroupInfoManage that a group was added before opening it. Result 200 lets the
        // caller, which started this screen with request code 100, finish as well.
        GroupInfoManage.groupInfoUpdate(GroupState.ADD, null);

        showActivity(TalkingGroupActivity.class, dto);
        setResult(200);
        ToastTool.showNormalShort(this, getString(R.string.sen_yaoqing));
        finish();
    }
}
