/*
 * Shows the user's talk groups in a list and keeps that list in step with local group events and
 * server pushes. init builds the adapter over the list field, asks the presenter for the groups
 * and registers with GroupInfoManage; onDestroy unregisters. Presenter results come in through
 * setTalkList and gotoGroup, GroupInfoManage events through groupInfoUpdate, and server pushes
 * through push, which runs each handled case on the UI thread. Each path edits the shared list,
 * hands it to the adapter and calls empty to switch between the empty view and the list. The
 * "msgdui" preference picks the title bar's right icon.
 */
package com.selviro.transceiver.ui.talkgroup.view;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.transceiver.R;
import com.selviro.transceiver.net.NetConfig;
import com.selviro.transceiver.account.UserAccountManager;
import com.selviro.transceiver.adapter.MyTalkGroupAdapter;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.bean.TalkGroupBean;
import com.selviro.transceiver.helper.SPHelper;
import com.selviro.transceiver.receiver.push.GroupPushBean;
import com.selviro.transceiver.ui.friend.view.StartGroupActivity;
import com.selviro.transceiver.ui.talkgroup.contract.IMyTalkGroupContract;
import com.selviro.transceiver.ui.talkgroup.presenter.MyTalkGroupPresenter;
import com.selviro.transceiver.ui.talkgroup.util.GroupInfoManage;
import com.selviro.transceiver.ui.talkgroup.util.GroupInfoUpdateListener;
import com.selviro.transceiver.ui.talkgroup.util.GroupState;
import com.selviro.transceiver.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 对讲群聊
 */
public class MyTalkGroupActivity extends BaseActivity<MyTalkGroupPresenter> implements IMyTalkGroupContract.View, GroupInfoUpdateListener {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * initRecyc replaces this instance, and the adapter and click handler work on that
     * replacement, so any edit must go through the field after init has run.
     */
    List<TalkGroupBean> list = new ArrayList<>();
    MyTalkGroupAdapter adapter;
    @BindView(R.id.ll_empty)
    View ll_empty;

    @Override
    protected MyTalkGroupPresenter createPresenter() {
        return new MyTalkGroupPresenter(this);
    }

    @Override
    protected void init() {
        initRecyc();
        mPresenter.getTalkGroupList(true);
        // Registered here and removed in onDestroy, so GroupInfoManage stops calling this activity
        // once it is gone.
        GroupInfoManage.addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GroupInfoManage.removeListener(this);
    }

    private void initRecyc() {
        // The adapter is given this same list object, and every later update passes it back
        // through adapter.setList.
        list = new ArrayList<>();
        adapter = new MyTalkGroupAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The click looks up the bean by adapter position in the field list, so the field list and
        // the adapter's rows must stay in the same order.
        adapter.setOnItemClickListener((view, view1, i) -> mPresenter.enterWtGroup(list.get(i)));
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.my_talk_group);
        settitleImg();
        title.setRightCallback(view -> {
            // Tapping the icon stores true and redraws it, which selects ico_message. settitleImg
            // also reads true when nothing is stored, while the InviteIntoGroup push switches to
            // ico_message2 without writing the preference.
            SPHelper.put("msgdui", true);
            settitleImg();
            showActivity(QueryNewGroupActivity.class);
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_talk_group;
    }

    @Override
    public void setTalkList(List<TalkGroupBean> dto) {
        // Both branches clear the field list and call empty. A non-null result is copied into the
        // field, but the adapter receives dto itself. A null result hands the adapter null, which
        // empty treats as having no rows.
        if (dto != null) {
            list.clear();
            list.addAll(dto);
            adapter.setList(dto);
            empty();
        } else {
            list.clear();
            adapter.setList(dto);
            empty();
        }
    }

    private void settitleImg() {
        if (SPHelper.get("msgdui", true)) {
            title.setRightImage(R.mipmap.ico_message);
        } else {
            title.setRightImage(R.mipmap.ico_message2);
        }
    }

    @Override
    public void gotoGroup(TalkGroupBean wtGroupBean) {
        showActivity(TalkingGroupActivity.class, wtGroupBean);
    }

    @Override
    public void groupInfoUpdate(GroupState state, TalkGroupBean bean) {
        switch (state) {
            case ADD:
                // ADD does not read the bean, and QueryNewGroupActivity sends null, so the whole
                // list is fetched again.
                mPresenter.getTalkGroupList(false);
                break;
            case DELETE:
                // Walking backwards keeps the indices still to visit valid after a removal, and
                // every entry with the id is dropped. For [A,B,A] with A deleted: i=2 is removed,
                // i=1 is kept and i=0 is removed, which leaves [B].
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (bean.getId().equals(list.get(i).getId())) {
                        list.remove(i);
                    }
                }
                adapter.setList(list);
                empty();
                break;
            case UPDATE_NAME:
                // Every entry with the bean's id takes the new name, so bean must be non-null
                // here. ReviseGroupNameActivity sends the group bean that already carries the new
                // name.
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (bean.getId().equals(list.get(i).getId())) {
                        list.get(i).setName(bean.getName());
                    }
                }
                adapter.setList(list);
                empty();
                break;
            default:
                break;
        }
    }

    @Override
    public void deleteGroupMember(GroupState groupState, String wtGroupId, String actIds) {

    }

    @Override
    public void push(String messageCode, String messageContent, Object obj) {
        super.push(messageCode, messageContent, obj);
        switch (messageCode) {
            case "InviteIntoGroup":
                runOnUiThread(() -> {
                    Log.e(TAG, "push: 邀请加入对讲机组");
                    // Marks new invitations by changing the icon directly, so the stored "msgdui"
                    // value changes only when the user taps the icon.
                    title.setRightImage(R.mipmap.ico_message2);
                });
                break;

            case "UPDATE_WT_GROUP_NAME":
                runOnUiThread(() -> {
                    // obj is cast to GroupPushBean only when the list has entries, and every entry
                    // with the pushed id is renamed.
                    if (list.size() > 0) {
                        GroupPushBean bean = ((GroupPushBean) obj);
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if (list.get(i).getId().equals(bean.getWtGroupId())) {
                                list.get(i).setName(bean.getWtGroupName());
                            }
                        }
                        adapter.setList(list);
                        empty();
                    }
                });
                break;

            case "DEL_WT_GROUP":
                runOnUiThread(() -> {
                    // Unlike the local DELETE event, this removes only the first match found from
                    // the end and then returns.
                    for (int i = list.size() - 1; i >= 0; i--) {
                        GroupPushBean bean = ((GroupPushBean) obj);
                        if (list.get(i).getId().equals(bean.getWtGroupId())) {
                            list.remove(i);
                            adapter.setList(list);
                            empty();
                            return;
                        }
                    }
                });
                break;

            case "DEL_MEMBER_FROM_WT_GROUP":
                runOnUiThread(() -> {
                    GroupPushBean bean = ((GroupPushBean) obj);
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).getId().equals(bean.getWtGroupId())) {
                            // The current user's id is looked for among the comma-joined ids, and
                            // the group is dropped only if it is one of them.
                            if (!TextUtils.isEmpty(bean.getActIdsStr())) {
                                if (Arrays.asList(bean.getActIdsStr().split(NetConfig.Str.SPLIT)).contains(UserAccountManager.getInstance().getUser().getId())) {
                                    list.remove(i);
                                    adapter.setList(list);
                                    empty();
                                    return;
                                }
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Reads the adapter's list rather than the field, so it covers the null list that setTalkList
     * can pass in.
     */
    private void empty() {
        if (adapter.getList() == null || adapter.getList().size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens StartGroupActivity to create a new group.
     */
    @OnClick(R.id.rl_create_group_chat)
    void click(View view) {
        switch (view.getId()) {
            case R.id.rl_create_group_chat:
                showActivity(StartGroupActivity.class);
                break;
        }
    }
}
