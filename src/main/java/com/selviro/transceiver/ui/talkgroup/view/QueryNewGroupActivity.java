/*
 * Shows group invitation messages and lets the user refresh, accept, refuse or delete them. The
 * presenter delivers the list through setAllList, and agree, refuse and deleteSuccess then act on
 * the row at a given position in the adapter's list. Pull-to-refresh and the InviteIntoGroup push
 * both reload the list. Accepting also sends GroupState.ADD through GroupInfoManage, so a
 * registered MyTalkGroupActivity reloads its groups. After each change, empty switches between the
 * empty view and the list.
 */
package com.selviro.transceiver.ui.talkgroup.view;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selviro.transceiver.R;
import com.selviro.transceiver.adapter.NewGroupListAdapter;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.friend.model.InformationToListBean;
import com.selviro.transceiver.ui.talkgroup.contract.IQueryNewGroupContract;
import com.selviro.transceiver.ui.talkgroup.model.NewGroupDto;
import com.selviro.transceiver.ui.talkgroup.presenter.QueryNewGroupPresenter;
import com.selviro.transceiver.ui.talkgroup.util.GroupInfoManage;
import com.selviro.transceiver.ui.talkgroup.util.GroupState;
import com.selviro.transceiver.view.SpaceItemDecoration;
import com.selviro.transceiver.view.TitleBar;

import java.util.List;

public class QueryNewGroupActivity extends BaseActivity<QueryNewGroupPresenter> implements IQueryNewGroupContract.View {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.srl_view)
    SwipeRefreshLayout mSr;
    @BindView(R.id.ll_empty)
    View ll_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    NewGroupListAdapter adapter;

    @Override
    protected QueryNewGroupPresenter createPresenter() {
        return new QueryNewGroupPresenter(this);
    }

    @Override
    protected void init() {
        // Sets the text shown when there are no invitations.
        tv_empty.setText(R.string.no_group_news);
        initRecyc();
        mPresenter.getInviteIntoGroupList();

        mSr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getInviteIntoGroupList();
                // Stops the spinner after 2000 ms even if no reply has come. setAllList and
                // endLoadView can stop it sooner.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSr.setRefreshing(false);
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void endLoadView() {
        super.endLoadView();
        if (mSr != null) {
            mSr.setRefreshing(false);
        }
    }

    private void initRecyc() {
        // The adapter starts with a null list, which empty treats as having no rows until
        // setAllList fills it. Its row listener does nothing.
        adapter = new NewGroupListAdapter(this, null, view -> {
        });
        SpaceItemDecoration decoration = new SpaceItemDecoration(this, R.drawable.divider_shape_one);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.talk_message_text);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_query_new_friend;
    }

    @Override
    public void setAllList(List<NewGroupDto> list) {
        if (mSr != null) {
            mSr.setRefreshing(false);
        }
        adapter.setList(list);
        empty();
    }

    @Override
    public void agree(int poistion) {
        // The bean is null because MyTalkGroupActivity's ADD case only refetches its list.
        GroupInfoManage.groupInfoUpdate(GroupState.ADD, null);
        NewGroupDto dto = adapter.getList().get(poistion);
        // Only the first InformationToListBean of the entry is marked, so the entry must have at
        // least one. The row is redrawn in place with the new "agree" state.
        InformationToListBean bean = dto.getInformationToList().get(0);
        bean.setIpm("agree");
        adapter.notifyItemChanged(poistion);
        empty();
    }

    @Override
    public void refuse(int poistion) {
        NewGroupDto dto = adapter.getList().get(poistion);
        InformationToListBean bean = dto.getInformationToList().get(0);
        bean.setIpm("refuse");
        adapter.notifyItemChanged(poistion);
        empty();
    }

    @Override
    public void deleteSuccess(int poistion) {
        // Removing an entry shifts the positions of the rows after it, so the whole list is
        // redrawn rather than a single row.
        adapter.getList().remove(poistion);
        adapter.notifyDataSetChanged();
        empty();
    }

    @Override
    public void push(String messageCode, String messageContent, Object obj) {
        super.push(messageCode, messageContent, obj);
        switch (messageCode) {
            case "InviteIntoGroup":
                mPresenter.getInviteIntoGroupList();
                break;
            default:
                break;
        }
    }

    private void empty() {
        if (adapter.getList() == null || adapter.getList().size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
