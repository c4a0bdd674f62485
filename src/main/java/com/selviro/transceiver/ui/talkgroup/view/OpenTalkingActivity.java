/*
 * Lets the user pick members of one talk group and send a request to open a talk session with
 * them. init reads the TalkGroupBean from the "value" extra, asks the presenter for the members
 * and builds two lists. The members are shown vertically, and the selected ones are shown in a
 * horizontal strip. Tapping a member toggles it in both lists. The confirm button joins the
 * selected ids with commas and sends them to the presenter with the group id, and openTalkSuccess
 * shows a toast and closes the screen.
 */
package com.selviro.transceiver.ui.talkgroup.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.bean.TalkGroupBean;
import com.selviro.transceiver.helper.ToastHelper;
import com.selviro.transceiver.ui.talkgroup.adapter.OpenFriendAdapter;
import com.selviro.transceiver.ui.talkgroup.adapter.OpenTalkingSelectAdapter;
import com.selviro.transceiver.ui.talkgroup.contract.IOpenTalkContract;
import com.selviro.transceiver.ui.talkgroup.model.GetGroupByIdDto;
import com.selviro.transceiver.ui.talkgroup.model.GetMemberListOfWtGroupDto;
import com.selviro.transceiver.ui.talkgroup.model.GroupInfoBean;
import com.selviro.transceiver.ui.talkgroup.presenter.OpenTalkingPresenter;
import com.selviro.transceiver.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 开启对讲
 */
public class OpenTalkingActivity extends BaseActivity<OpenTalkingPresenter> implements IOpenTalkContract.View {

    @BindView(R.id.title)
    TitleBar title;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.select_recycler_view)
    RecyclerView selectRecyclerView;

    List<GroupInfoBean> list, listSelect;
    OpenFriendAdapter adapter;
    OpenTalkingSelectAdapter adapterSelect;
    GetGroupByIdDto groupByIdDto;
    TalkGroupBean bean;

    @Override
    protected OpenTalkingPresenter createPresenter() {
        return new OpenTalkingPresenter(this);
    }

    @Override
    protected void init() {
        title.setTitle(R.string.open_talking_text);
        title.setRightBtnText(R.string.ok);
        title.setRightCallback(new TitleBar.RightCallback() {

            @Override
            public void rightImgClick(View v) {
                // At least two members must be selected, or only a toast is shown.
                if (listSelect.size() >= 2) {
                    // 发送对讲机请求
                    StringBuffer sb = new StringBuffer();
                    // With ids 5 and 9 selected, the loop builds "5,9," and the trailing comma is
                    // cut below to give "5,9".
                    for (GroupInfoBean it : listSelect) {
                        sb.append(it.getId() + ",");
                    }
                    String memberList = sb.toString();
                    if (memberList.endsWith(",")) {
                        memberList = memberList.substring(0, memberList.length() - 1);
                    }
                    mPresenter.sendConnectionRequest(bean.getId(), memberList);
                } else {
                    ToastHelper.show(OpenTalkingActivity.this, R.string.select_two_user_text);
                }
            }
        });
        // The bean from the launching intent must be present: its id is used here and again when
        // the confirm button is pressed.
        bean = (TalkGroupBean) getIntent().getSerializableExtra("value");
        mPresenter.getData(bean.getId());
        initRecyclerView();
        initListener();
    }

    private void initRecyclerView() {
        list = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        adapter = new OpenFriendAdapter(this, list);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        listSelect = new ArrayList<>();
        adapterSelect = new OpenTalkingSelectAdapter(this, listSelect);
        selectRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectRecyclerView.setAdapter(adapterSelect);

    }


    private void initListener() {
        adapter.setOnItemClickListener((view, view1, i) -> {
            // A selected member is cleared and its id removed from the strip's list, while an
            // unselected one is flagged and appended, so the strip keeps the order in which
            // members were tapped.
            if (list.get(i).isSelect()) {
                list.get(i).setSelect(false);
                for (int i1 = 0; i1 < listSelect.size(); i1++) {
                    if (list.get(i).getId() == listSelect.get(i1).getId()) {
                        listSelect.remove(i1);
                    }
                }
            } else {
                list.get(i).setSelect(true);
                listSelect.add(list.get(i));

            }
            // Only the tapped row is redrawn in the member list, while the strip is given its
            // whole list again.
            adapter.notifyItemChanged(i);
            adapterSelect.setList(listSelect);
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_open_talking;
    }

    @Override
    public void openTalkSuccess() {
        ToastHelper.show(this, R.string.talking_success_text);
        finish();
    }

    @Override
    public void setData(GetMemberListOfWtGroupDto dto) {
        // Members are appended to the list, not used to replace it.
        list.addAll(dto.getList());
        adapter.setList(list);
    }

    @Override
    public void openTalkFail() {

    }
}
