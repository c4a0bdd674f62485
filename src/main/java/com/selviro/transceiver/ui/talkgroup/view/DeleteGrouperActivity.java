/*
 * Screen for removing members from a talk group. The caller passes the member list and the group
 * id. Tapping a member toggles it in and out of listSelect. The title's confirm button sends the
 * selected ids to the presenter comma-joined, and deleteSuccess logs and closes the screen.
 */
package com.selviro.transceiver.ui.talkgroup.view;

import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selviro.transceiver.R;
import com.selviro.transceiver.adapter.AlreadySelectGroupAdapter;
import com.selviro.transceiver.adapter.ChooseGroupInfoAdapter;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.helper.ToastHelper;
import com.selviro.transceiver.ui.talkgroup.contract.IDeleteGrouperContract;
import com.selviro.transceiver.ui.talkgroup.model.GroupInfoBean;
import com.selviro.transceiver.ui.talkgroup.presenter.DeleteGrouperPresenter;
import com.selviro.transceiver.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除组成员
 */
public class DeleteGrouperActivity extends BaseActivity<DeleteGrouperPresenter> implements IDeleteGrouperContract.View {


    @BindView(R.id.title)
    TitleBar title;

    @BindView(R.id.select_recycler_view)
    RecyclerView selectRecyclerView;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    ChooseGroupInfoAdapter adapter;
    AlreadySelectGroupAdapter adapterSelect;
    LinearLayoutManager linearLayoutManager;
    /**
     * Members passed in by the caller; each item's select flag is changed in place as rows are
     * tapped.
     */
    List<GroupInfoBean> list;
    List<GroupInfoBean> listSelect;
    String groupId;

    @Override
    protected DeleteGrouperPresenter createPresenter() {
        return new DeleteGrouperPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_delete_grouper;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // Extras are read before initRecyc, because the main adapter is created over this list.
        list = (List<GroupInfoBean>) intent.getSerializableExtra("group_member");
        groupId=intent.getStringExtra("groupId");
        initRecyc();
        initListener();
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.delete_grouper);
        title.setBottomGone();
        title.setRightBtnColor(R.color.light_blue);
        title.setRightBtnClickable(false);
        title.setLeftBtnText(R.string.cancel, true);
        title.setRightBtnText(R.string.ok);
        title.setRightCallback(v->{
            if (listSelect.size()==0){
                ToastHelper.show(DeleteGrouperActivity.this,R.string.select_group_userinfo_text);
                return;
            }

            // Each id gets a leading comma, so ids 3 and 5 give ",3,5", and substring(1) trims
            // that to "3,5"; the empty check above ensures a first character exists.
            StringBuffer stringBuffer=new StringBuffer();
            for (int i=0;i<listSelect.size();i++){
                stringBuffer.append(","+listSelect.get(i).getId());
            }
            mPresenter.deleteMemberToWtGroup(groupId,stringBuffer.toString().substring(1));
        });
    }

    private void initRecyc() {
        linearLayoutManager = new LinearLayoutManager(DeleteGrouperActivity.this);
        adapter = new ChooseGroupInfoAdapter(DeleteGrouperActivity.this, list);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(adapter);
        listSelect = new ArrayList<>();
        adapterSelect = new AlreadySelectGroupAdapter(this, listSelect);
        selectRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectRecyclerView.setAdapter(adapterSelect);
    }
    private void initListener() {
        // Selecting appends the member to listSelect, and unselecting removes entries whose id
        // matches; the title count and the selected strip are refreshed afterwards.
        adapter.setOnItemClickListener((parent, view, position) -> {
            if (list.get(position).isSelect()){
                list.get(position).setSelect(false);
                for (int i=0;i<listSelect.size();i++){
                    if (list.get(position).getId() == listSelect.get(i).getId()){
                        listSelect.remove(i);
                    }
                }
            }else {
                list.get(position).setSelect(true);
                listSelect.add(list.get(position));
            }

        setTitleRight();

        adapter.notifyItemChanged(position);
        adapterSelect.setList(listSelect);
    });

}
    //更改标题文字
    private void setTitleRight() {
        // An empty selection gives plain ok text in light blue, disabled; two picks show the ok
        // text plus "(2)" in the darker blue and enable the button.
        if (listSelect.size() == 0) {
            title.setRightBtnText(R.string.ok);
            title.setRightBtnColor(R.color.light_blue);
            title.setRightBtnClickable(false);
        } else {
            title.setRightBtnText(getString(R.string.ok) + "(" + listSelect.size() + ")");
            title.setRightBtnColor(R.color.tv_blue);
            title.setRightBtnClickable(true);
        }
    }

    @Override
    public void deleteSuccess() {
        Log.e("DeleteGrouperPresenter","成功");
        // The screen closes without setting a result.
        finish();
    }

}
