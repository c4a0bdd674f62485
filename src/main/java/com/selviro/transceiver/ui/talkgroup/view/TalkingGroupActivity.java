/*
 * Shows one talk group as a three-column grid of members and sends talk and volume commands, built
 * by IssuedData and written through NotifyOrWriteUtil, while a device is connected. init takes the
 * group from the "value" extra, requests its members, and registers for GroupInfoManage updates
 * until onDestroy; setData copies the member result into the list shared with the adapter. A
 * member cell reports a start or a stop for a mac: a start is written at once, and a stop first
 * asks for confirmation. Rename, delete and member-removal events arrive both as listener
 * callbacks and as push messages, filtered by this group's id, and update the title, reload the
 * members or close the screen.
 */
package com.selviro.transceiver.ui.talkgroup.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.net.NetConfig;
import com.selviro.transceiver.account.UserAccountManager;
import com.selviro.transceiver.adapter.TalkGroupAdapter;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.bean.TalkGroupBean;
import com.selviro.transceiver.ble.IssuedData;
import com.selviro.transceiver.ble.NotifyOrWriteUtil;
import com.selviro.transceiver.ble.StateInfoBean;
import com.selviro.transceiver.receiver.push.GroupPushBean;
import com.selviro.transceiver.ui.talkgroup.contract.ITalkingGroupContract;
import com.selviro.transceiver.ui.talkgroup.model.GetMemberListOfWtGroupDto;
import com.selviro.transceiver.ui.talkgroup.model.GroupInfoBean;
import com.selviro.transceiver.ui.talkgroup.presenter.TalkingGroupPresenter;
import com.selviro.transceiver.ui.talkgroup.util.GroupInfoManage;
import com.selviro.transceiver.ui.talkgroup.util.GroupInfoUpdateListener;
import com.selviro.transceiver.ui.talkgroup.util.GroupState;
import com.selviro.transceiver.util.StringUtil;
import com.selviro.transceiver.view.ConfigDialogUtils;
import com.selviro.transceiver.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TalkingGroupActivity extends BaseActivity<TalkingGroupPresenter>
        implements ITalkingGroupContract.View, GroupInfoUpdateListener {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.location)
    ImageView location;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.join)
    MaterialButton join;


    TalkGroupBean talkGroupBean;
    List<GroupInfoBean> list;

    TalkGroupAdapter adapter;

    @Override
    protected TalkingGroupPresenter createPresenter() {
        return new TalkingGroupPresenter(this);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        if (intent.getSerializableExtra("value") != null) {
            talkGroupBean = (TalkGroupBean) intent.getSerializableExtra("value");
            title.setTitle(TextUtils.isEmpty(talkGroupBean.getName()) ? "" : talkGroupBean.getName());
        }
        // getData is called before initRecyc creates list and adapter, so setData relies on its
        // result arriving after init has returned.
        mPresenter.getData(talkGroupBean.getId(), true);
        initRecyc();
        GroupInfoManage.addListener(this);


        title.setCallback(new TitleBar.Callback() {
            @Override
            public void buttonClick(View v) {
                // ADD is broadcast with a null bean; this class's own groupInfoUpdate has no ADD
                // case, so the null never reaches its id checks.
                GroupInfoManage.groupInfoUpdate(GroupState.ADD, null);
                finish();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GroupInfoManage.removeListener(this);
    }

    private void initRecyc() {
        list = new ArrayList<>();
        adapter = new TalkGroupAdapter(this, list);
        // Three columns of member cells.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        adapter.setClickConnect(new TalkGroupAdapter.ClickConnect() {
            @Override
            public void click(boolean start,String mac) {
                // Every write is gated on isConnect(true); a stop is passed to disConnectMac,
                // which writes only after the user confirms.
                if (isConnect(true)) {  //呼叫对讲
                    if (!start){  //断开对讲
                        disConnectMac(start, mac);
                        return;
                    }

                    // start is true at this point, so talkSetting always gets 1 as its first
                    // argument here.
                    byte[] data = IssuedData.talkSetting(start ? 1 : 0, 0,mac);
                    NotifyOrWriteUtil.writeData(data);
                }
            }
        });
    }

    private void disConnectMac(boolean isStart, String mac) {
        new ConfigDialogUtils(this)
                .builder()
                .setContent(R.string.confi_disconnect_mac)
                .setRight(R.string.config_text)
                .setRightBack(new ConfigDialogUtils.RightCallBack() {
                    @Override
                    public void rightBtn(int dialogType) {
                        // The connection is checked again at confirm time, so nothing is written
                        // if it was lost while the dialog was shown; isStart is false here, so the
                        // first argument is 0.
                        if (isConnect(true)) {
                            NotifyOrWriteUtil.writeData(IssuedData.talkSetting(isStart ? 1 : 0, 0, mac));
                        }
                        return;
                    }
                }).show();

    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.group_name);
        title.setRightImage(R.mipmap.ico_setting);
        // The settings screen gets the current bean, including any name already updated by a
        // rename event.
        title.setRightCallback(view -> showActivity(SettingGroupActivity.class, talkGroupBean));
    }

    @OnClick({R.id.open_talking, R.id.join, R.id.location, R.id.voice_higher, R.id.voice_lower})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.open_talking:
                showActivity(OpenTalkingActivity.class, talkGroupBean);
                break;
            case R.id.join:
                //退出群
                mPresenter.quitGroupP();
                break;
            case R.id.location:
                break;
            case R.id.voice_higher:
                // Volume is raised with voiceSetting(1) and lowered with voiceSetting(2), each
                // written only while connected.
                if (isConnect(true)) {
                    byte[] data = IssuedData.voiceSetting(1);
                    NotifyOrWriteUtil.writeData(data);
                }

                break;
            case R.id.voice_lower:
                if (isConnect(true)) {
                    byte[] data = IssuedData.voiceSetting(2);
                    NotifyOrWriteUtil.writeData(data);
                }
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_talking_group;
    }


    @Override
    public void setData(GetMemberListOfWtGroupDto entity) {
        list.clear();
        // The list is cleared and refilled in place, so the field keeps the same object the
        // adapter was created with.
        list.addAll(entity.getList());
        adapter.setList(list);
    }

    @Override
    public void talkStatus() {
        // Both status callbacks redraw the whole grid on the main thread, since they may be called
        // from another thread.
        runOnUiThread(() -> adapter.notifyDataSetChanged());
    }

    @Override
    public void connectStauts() {
        runOnUiThread(() -> adapter.notifyDataSetChanged());
    }

    @Override
    public void groupInfoUpdate(GroupState state, TalkGroupBean bean) {
        switch (state) {
            case UPDATE_NAME:
                // Only a rename of this group applies; the title and talkGroupBean are both
                // updated, so the settings screen opens with the new name.
                if (talkGroupBean.getId().equals(bean.getId())) {
                    title.setTitle(StringUtil.nullTanst(bean.getName()));
                    talkGroupBean.setName(bean.getName());
                }
                break;
            case DELETE:
                if (talkGroupBean.getId().equals(bean.getId())) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void deleteGroupMember(GroupState state, String wtGroupId, String actIds) {
        // Removals for other groups are ignored. For example, with actIds "a,b" and members a, c,
        // b, only c is left.
        if (wtGroupId.equals(talkGroupBean.getId())) {
            // Members are removed backwards so indices stay valid. actIds is comma-joined; a member
            // is removed when its id is one of them.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (Arrays.asList(actIds.split(NetConfig.Str.SPLIT)).contains(list.get(i).getId())) {
                    list.remove(i);
                }
            }
            adapter.setList(list);
        }
    }

    @Override
    public void outGroupV() {

    }

    @Override
    public void push(String action, String msg, Object o) {
        // The same push handling as the settings screen: each case runs on the main thread and
        // only for this group's id; pushes about another group are ignored.
        super.push(action, msg, o);
        switch (action) {
            //加群邀请
            case "JOIN_INVITATION_WT_GROUP":
            //出群
            case "OUT_WT_GROUP":
                runOnUiThread(() -> {
                    GroupPushBean groupPushBean = (GroupPushBean) o;
                    if (talkGroupBean.getId().equals(groupPushBean.getWtGroupId())) {
                        // Invitations and departures reload the members with false as the second
                        // flag, unlike the true passed from init.
                        mPresenter.getData(talkGroupBean.getId(), false);

                    }
                });
                break;
            case "DEL_WT_GROUP":
                runOnUiThread(() -> {
                    GroupPushBean groupPushBean = (GroupPushBean) o;
                    if (talkGroupBean.getId().equals(groupPushBean.getWtGroupId())) {
                        finish();
                    }
                });
                break;
            case "UPDATE_WT_GROUP_NAME":
                runOnUiThread(() -> {
                    GroupPushBean groupPushBean = (GroupPushBean) o;
                    if (talkGroupBean.getId().equals(groupPushBean.getWtGroupId())) {
                        title.setTitle(StringUtil.nullTanst(groupPushBean.getWtGroupName()));
                        talkGroupBean.setName(groupPushBean.getWtGroupName());
                    }
                });
                break;
            case "DEL_MEMBER_FROM_WT_GROUP":
                runOnUiThread(() -> {
                    GroupPushBean groupPushBean = (GroupPushBean) o;
                    if (talkGroupBean.getId().equals(groupPushBean.getWtGroupId())) {
                        // If the current user is among the removed ids the screen closes;
                        // otherwise the remaining members are reloaded.
                        if (Arrays.asList(groupPushBean.getActIdsStr().split(NetConfig.Str.SPLIT)).contains(UserAccountManager.getInstance().getUser().getId()))
                            finish();
                        else
                            mPresenter.getData(talkGroupBean.getId(), false);
                    }
                });
                break;
        }
    }

    @Override
    public void stateInfo(StateInfoBean stateInfoBean) {

    }

    @Override
    public void localMac(byte[] macInfo) {

    }
}
