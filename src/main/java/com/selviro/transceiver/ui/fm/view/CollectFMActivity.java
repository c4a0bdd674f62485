/*
 * Lists the user's saved FM stations and lets each be removed. init builds the adapter over an
 * empty list, then subscribes to the presenter's server list and replaces the adapter data when it
 * arrives. A row click asks the server to cancel that station and drops its row once the request
 * succeeds.
 */
package com.selviro.transceiver.ui.fm.view;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selviro.transceiver.R;
import com.selviro.transceiver.adapter.CollectFMNewAdapter;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.bean.FMBean;
import com.selviro.transceiver.ui.fm.contract.ICollectFMContract;
import com.selviro.transceiver.ui.fm.presenter.CollectFMPresenter;
import com.selviro.transceiver.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class CollectFMActivity extends BaseActivity<CollectFMPresenter> implements ICollectFMContract.View {
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    CollectFMNewAdapter adapter;
    /**
     * Only the adapter's initial backing list; setNewData later gives the adapter the server list.
     */
    List<FMBean> list;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_collect_fm;
    }

    @Override
    protected CollectFMPresenter createPresenter() {
        return new CollectFMPresenter(this);
    }

    @Override
    protected void init() {
        initRecyc();

        // initRecyc runs first because the result callback writes straight into adapter; the
        // subscription is handed to the activity's manager through manage(getManager()).
        mPresenter.getCollectFmbcList()
                .manage(getManager())
                .subscribe(list -> adapter.setNewData(list));
    }

    @Override
    public void setData(List<FMBean> datas) {
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.my_collect);
    }

    private void initRecyc() {
        list = new ArrayList<>();
        adapter = new CollectFMNewAdapter(this,list,v -> {
            // The row position comes from the clicked view's tag, which must hold an Integer or
            // the cast throws.
            Integer position = (Integer) v.getTag();
            // The station is read when the click happens, but its row is removed only after the
            // server confirms, from where it is then (an earlier removal may have moved it).
            FMBean fmBean = adapter.getData().get(position);
            mPresenter.cancelCollectFm(fmBean)
                    .manage(getManager())
                    .subscribe(b -> adapter.remove(adapter.getData().indexOf(fmBean)));
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }
}
