/*
 * Shows message center entries in a list. init builds an empty adapter on the recycler view and
 * asks the presenter for data. The presenter hands results back through setData, which swaps the
 * activity's list reference and gives it to the adapter.
 */
package com.selviro.transceiver.ui.home.view;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.selviro.transceiver.R;
import com.selviro.transceiver.adapter.MessageCenterAdapter;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.home.contract.IMessageCenterContract;
import com.selviro.transceiver.ui.home.model.MessageDto;
import com.selviro.transceiver.ui.home.presenter.MessageCenterPresenter;
import com.selviro.transceiver.view.RecyclerViewForEmpty;
import com.selviro.transceiver.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity<MessageCenterPresenter> implements IMessageCenterContract.View {
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.recycler_view)
    RecyclerViewForEmpty recyclerView;

    MessageCenterAdapter adapter;
    List<MessageDto> list;

    @Override
    protected MessageCenterPresenter createPresenter() {
        return new MessageCenterPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void init() {
        initRecyc();
    }

    /**
     * The adapter is attached before getData is requested, because setData uses adapter and would
     * fail on null if the presenter answered right away.
     */
    private void initRecyc() {
        list = new ArrayList<>();
        adapter = new MessageCenterAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        mPresenter.getData();
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.message_center);
    }

    @Override
    public void setData(List<MessageDto> messageDtoList) {
        // The starting empty list is replaced, not filled, so list now refers to the presenter's
        // list object.
        this.list = messageDtoList;
        adapter.setList(list);
    }
}
