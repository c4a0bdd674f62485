/*
 * Lists the user's past repair requests. init creates an empty adapter and asks the presenter for
 * the warranty list. The presenter's answer arrives in wantRepairList, which gives the rows to the
 * adapter and then shows either the list or the empty placeholder.
 */
package com.selviro.transceiver.ui.slide.other.view;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selviro.transceiver.R;
import com.selviro.transceiver.adapter.WantRepairListAdapter;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.slide.other.contract.IWantRepairListContract;
import com.selviro.transceiver.ui.slide.other.model.WantRepairListBean;
import com.selviro.transceiver.ui.slide.other.presenter.WantRepairListPresenter;
import com.selviro.transceiver.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class WantRepairListActivity extends BaseActivity<WantRepairListPresenter> implements IWantRepairListContract.View {


    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.ll_empty)
    View ll_empty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    WantRepairListAdapter adapter;

    List<WantRepairListBean> list;

    @Override
    protected WantRepairListPresenter createPresenter() {
        return new WantRepairListPresenter(this);
    }


    @Override
    protected void init() {
        initRecyc();
        initNew();
    }

    private void initNew() {
        mPresenter.getWarrantyList();
    }

    private void initRecyc() {
        // The list starts empty. Because empty() only runs in the callback, neither the
        // placeholder nor the list is switched until data arrives.
        list = new ArrayList<>();
        adapter = new WantRepairListAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.want_repair_list_text);

    }

    @Override
    public void wantRepairList(List<WantRepairListBean> beans) {
        // The adapter takes the new list, and the list field keeps the initial empty one, so
        // empty() checks the adapter's list instead of the field.
        adapter.setList(beans);
        empty();

    }


    private void empty() {
        // A null list or a zero-size list shows the placeholder and hides the recycler; any row
        // reverses that.
        if (adapter.getList() == null || adapter.getList().size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_want_repair_list;
    }
}
