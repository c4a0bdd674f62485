/*
 * Shows fast-call contacts in a vertical list and lets the user add more through a dialog, up to a
 * size check. init builds the adapter over an empty list, then asks the presenter for data, which
 * comes back through setFastCallData and replaces that list. Each later addition goes into
 * whichever list is current and is pushed to the adapter with setList.
 */
package com.selviro.transceiver.ui.fastcall.view;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.adapter.FastCallAdapter;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.bean.FriendBean;
import com.selviro.transceiver.dialog.EditCallDialog;
import com.selviro.transceiver.ui.fastcall.contract.IFastCallContract;
import com.selviro.transceiver.ui.fastcall.presenter.FastCallPresenter;
import com.selviro.transceiver.util.DialogUtil;
import com.selviro.transceiver.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class FastCallActivity extends BaseActivity<FastCallPresenter> implements IFastCallContract.View {
    @BindView(R.id.add_fast_call)
    MaterialButton addFastCall;
    @BindView(R.id.recycler_view)

    RecyclerView recyclerView;
    @BindView(R.id.title)
    TitleBar title;
    FastCallAdapter adapter;

    /**
     * The list handed to the adapter; setFastCallData swaps in the presenter's list, so after data
     * arrives this is no longer the object the adapter was constructed with.
     */
    List<FriendBean> list;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_fast_call;
    }

    @Override
    protected FastCallPresenter createPresenter() {
        return new FastCallPresenter(this);
    }

    @Override
    protected void init() {
        // Must run before the presenter call: the presenter answers synchronously through
        // setFastCallData, which calls adapter.setList and would hit a null adapter otherwise.
        initRecyc();
        mPresenter.getFastCallData();
    }



    @Override
    protected void initTitle() {
        title.setTitle(R.string.fast_call);
    }

    private void initRecyc(){

        list=new ArrayList<>();
        adapter = new FastCallAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @OnClick({R.id.add_fast_call})
    public void onViewClicked() {
        // Returns early when isFastDoubleClick reports a rapid repeat tap, so one tap opens at
        // most one dialog.
        if (isFastDoubleClick()) return;
        // Checks the current size: with 5 entries (5 > 4) only the message dialog appears; with 4
        // entries the add dialog opens and a fifth can still be added.
        if (list.size() > 4) {
            DialogUtil.showSingleDialogResId(FastCallActivity.this, R.string.most_five_number);
        } else {
            EditCallDialog dialog = new EditCallDialog(this);
            // On confirm the dialog closes, the entered name and number become a new FriendBean
            // (the number stored through setemail), it is appended, and the whole list is given
            // back to the adapter; nothing is sent to the presenter.
            dialog.setCallback((name, number) -> {
                dialog.dismiss();
                FriendBean friendBean = new FriendBean(name);
                friendBean.setemail(number);
                list.add(friendBean);
                adapter.setList(list);
            });
            dialog.show();
        }
    }

    @Override
    public void setFastCallData(List<FriendBean> data) {
        list = data;
        adapter.setList(list);
    }
}
