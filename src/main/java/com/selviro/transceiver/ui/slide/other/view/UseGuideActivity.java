/*
 * Lists the device models that have usage guides. init sets up the list, then asks the presenter
 * for the models with a null argument. The answer comes back through model, which replaces the
 * adapter's list and switches between the list and the empty placeholder. Tapping a model opens
 * DeviceModelGuideActivity and passes along that DeviceModelDto.
 */
package com.selviro.transceiver.ui.slide.other.view;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selviro.transceiver.R;
import com.selviro.transceiver.adapter.DeviceModelAdapter;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.base.adapter.CommonRecyclerAdapter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.bean.device.DeviceModelDto;
import com.selviro.transceiver.ui.slide.other.contract.IUseGuideContract;
import com.selviro.transceiver.ui.slide.other.model.ModelDTO;
import com.selviro.transceiver.ui.slide.other.presenter.UseGuidePresenter;
import com.selviro.transceiver.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class UseGuideActivity extends BaseActivity<UseGuidePresenter> implements IUseGuideContract.View{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    View ll_empty;
    @BindView(R.id.title)
    TitleBar title;

    /**
     * Only the starting list given to the adapter; later answers replace it through setList.
     */
    List<DeviceModelDto> list;
    DeviceModelAdapter adapter;

    @Override
    protected UseGuidePresenter createPresenter() {
        return new UseGuidePresenter(this);
    }

    @Override
    protected void init() {
        // The adapter must exist before the request, since model writes its answer straight into
        // it.
        initRecyc();
        mPresenter.getDeviceModelList(null);
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.use_tip);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_use_guide;
    }

    private void initRecyc() {
        list = new ArrayList<>();
        adapter = new DeviceModelAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // position indexes the adapter's current list, the one set by the latest model
                // call, not the starting list field.
                showActivity(DeviceModelGuideActivity.class, adapter.getList().get(position));
            }
        });
    }

    @Override
    public void model(BaseDTO<ModelDTO> object) {
        // The answer's data, or its list, may be null or empty. empty() then shows the placeholder.
        adapter.setList(object.getData() == null ? null : object.getData().getList());
        empty();
    }

    private void empty() {
        // A null list and an empty list both count as empty, so a missing data object also ends
        // with ll_empty showing and the RecyclerView gone.
        if (adapter.getList() == null || adapter.getList().size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
