/*
 * Shows incoming friend requests in a pull-to-refresh list and keeps that list in step with the
 * presenter. init asks the presenter for requests, and the results arrive later through
 * setAllList. agree, refuse and deleteSuccess then update single rows by position, and a
 * "FriendRequest" push runs the query again. mList is the backing list shared with the adapter,
 * and each change ends in empty(), which swaps the list for the empty-state panel when no rows
 * remain.
 */
package com.selviro.transceiver.ui.friend.view;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.selviro.transceiver.R;
import com.selviro.transceiver.adapter.NewFriendListAdapter;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.friend.contract.IQueryNewFriendContract;
import com.selviro.transceiver.ui.friend.model.FriendRequestDto;
import com.selviro.transceiver.ui.friend.presenter.QueryNewFriendPresenter;
import com.selviro.transceiver.view.SpaceItemDecoration;
import com.selviro.transceiver.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class QueryNewFriendActivity extends BaseActivity<QueryNewFriendPresenter> implements IQueryNewFriendContract.View {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    NewFriendListAdapter adapter;
    /**
     * Backing list handed to the adapter; setAllList refills it in place instead of replacing it.
     */
    List<FriendRequestDto> mList;
    @BindView(R.id.ll_empty)
    View ll_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.srl_view)
    SwipeRefreshLayout mSr;

    @Override
    protected QueryNewFriendPresenter createPresenter() {
        return new QueryNewFriendPresenter(this);
    }

    @Override
    protected void init() {
        tv_empty.setText(R.string.empty_friends_text);
        initRecyc();
        mPresenter.queryFriendRequest();//查询用户申请状态
        mSr.setOnRefreshListener(() -> {
            mPresenter.queryFriendRequest();
            // The spinner is cleared after 2000 ms even if no reply arrives; setAllList and
            // endLoadView clear it sooner when a result or end-of-load comes back. Handler() with
            // no arguments binds to the current thread's looper, which is the main thread here
            // because refresh callbacks run on it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSr.setRefreshing(false);
                }
            }, 2000);
        });
    }

    @Override
    public void endLoadView() {
        super.endLoadView();
        // The null check lets this run even when the refresh layout was never bound.
        if (mSr != null) {
            mSr.setRefreshing(false);
        }
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyc() {
        mList = new ArrayList<>();
        adapter = new NewFriendListAdapter(this, mList, view -> {
            LogUtils.e("delete");
            if (!(view.getTag() instanceof FriendRequestDto)) return;
        });
        SpaceItemDecoration decoration = new SpaceItemDecoration(this, R.drawable.divider_shape_one);
        this.recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.new_friend);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_query_new_friend;
    }

    @Override
    public void setAllList(List<FriendRequestDto> list) {
        mSr.setRefreshing(false);
        // Recreates the list if it is null, then clears and refills it, so a result of three
        // requests leaves exactly three rows however many were shown before.
        if (mList == null) mList = new ArrayList<>();
        mList.clear();
        mList.addAll(list);
        adapter.setList(mList);
        empty();
    }

    /**
     * 处理申请过来的好友信息（同意）
     *
     * @param position
     */
    @Override
    public void agree(int position) {

        // Needs the request at this position to have at least one information entry. Only that row
        // is redrawn, so the adapter list must still match the position the presenter reports.
        adapter.getList().get(position).getInformationToList().get(0).setIpm("agree");
        adapter.notifyItemChanged(position);
        empty();
    }

    @Override
    public void refuse(int position) {

        // Same as agree but stores "refuse" on the first information entry.
        adapter.getList().get(position).getInformationToList().get(0).setIpm("refuse");
        adapter.notifyItemChanged(position);
        empty();
    }

    @Override
    public void deleteSuccess(int position) {
        // Removing a row shifts every later row up, so the whole list is redrawn instead of one
        // item.
        adapter.getList().remove(position);
        adapter.notifyDataSetChanged();
        empty();
    }

    @Override
    public void push(String type, String msg, Object obj) {

        super.push(type, msg, obj);
        // Only "FriendRequest" is handled here; other types get only the base class handling
        // above.
        switch (type) {
            case "FriendRequest":
                mPresenter.queryFriendRequest();
                break;
        }
    }

    private void empty() {
        // A null list is treated like an empty one: the panel is shown and the list is hidden.
        // Otherwise the reverse.
        if (adapter.getList() == null || adapter.getList().size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

    }


}
