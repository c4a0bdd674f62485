/*
 * Join screen for a face-to-face group code. init shows the code from the "value" extra and asks
 * the presenter for the matching group. setData keeps that group, requests its member list and
 * fills a three-column grid with the group's list. The join button posts the same code through a
 * separate FaceBuildGroupPresenter, and joinSuccess forwards the stored group to the talking
 * screen.
 */
package com.selviro.transceiver.ui.talkgroup.view;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.adapter.JionTalkGroupAdapter;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.bean.FriendBean;
import com.selviro.transceiver.ui.talkgroup.contract.IFaceBuildGroupContract;
import com.selviro.transceiver.ui.talkgroup.contract.IJoinTalkGroupContract;
import com.selviro.transceiver.ui.talkgroup.model.GetMemberListOfWtGroupDto;
import com.selviro.transceiver.ui.talkgroup.model.JoinTalkGroupDto;
import com.selviro.transceiver.ui.talkgroup.presenter.FaceBuildGroupPresenter;
import com.selviro.transceiver.ui.talkgroup.presenter.JoinTalkGroupPresenter;
import com.selviro.transceiver.util.StringUtil;
import com.selviro.transceiver.view.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 加入群
 */
public class JoinTalkGroupActivity extends BaseActivity<JoinTalkGroupPresenter> implements IJoinTalkGroupContract.View, IFaceBuildGroupContract.View, Serializable {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.jojo)
    MaterialButton join;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    JionTalkGroupAdapter adapter;
    List<FriendBean> list;
    /**
     * Null until setData runs; joinSuccess passes whatever is stored here.
     */
    JoinTalkGroupDto group;

    @Override
    protected JoinTalkGroupPresenter createPresenter() {
        return new JoinTalkGroupPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_join_talk_group;
    }

    @Override
    protected void init() {
        code.setText(getIntent().getStringExtra("value"));
        // The list must exist before the lookup, because setData clears and refills it.
        initRecyc();
        mPresenter.getData(getIntent().getStringExtra("value"));
    }

    private void initRecyc() {
        list = new ArrayList<>();
        adapter = new JionTalkGroupAdapter(this, list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initTitle() {
        title.gone();
        title.setTitle(R.string.face_build_group);
        title.setLeftBtnText(R.string.cancel, true);
    }

    @OnClick(R.id.jojo)
    public void onViewClicked() {
        // Joins by the pair code; joinSuccess then opens the group found by setData.
        new FaceBuildGroupPresenter(this).faceBuildGroup(code.getText().toString());
    }


    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 保存群id并请求群成员，刷新列表
     */
    @Override
    public void setData(JoinTalkGroupDto joinTalkGroupDto) {
        // Stores the group that the join button passes to TalkingGroupActivity.
        group = joinTalkGroupDto;
        // The member-list request goes out before the grid is refilled from the lookup result.
        mPresenter.getMemberList(group.getId());
        // The list is cleared and refilled in place, since the adapter was built over this
        // instance.
        list.clear();
        list.addAll(StringUtil.isListNull(joinTalkGroupDto.getList()));
        adapter.setList(list);
    }

    @Override
    public void setMemberList(GetMemberListOfWtGroupDto getMemberListOfWtGroupDto) {

    }

    @Override
    public void joinSuccess() {
        showActivity(TalkingGroupActivity.class, group);
    }

}
