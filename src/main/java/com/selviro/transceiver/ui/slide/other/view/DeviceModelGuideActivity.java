/*
 * Shows the guide entries for one device model. init reads the model from the intent extra
 * "value", puts its name in the title and asks the presenter for its entries. The presenter
 * answers through model, which replaces the adapter's list and then switches between the list and
 * the empty placeholder. Tapping an entry opens UseGuideDetailsActivity with that entry.
 */
package com.selviro.transceiver.ui.slide.other.view;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selviro.transceiver.R;
import com.selviro.transceiver.adapter.DeviceModelGuideAdapter;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.base.adapter.CommonRecyclerAdapter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.bean.device.DeviceModelDto;
import com.selviro.transceiver.ui.slide.other.contract.IDeviceModelGuideContract;
import com.selviro.transceiver.ui.slide.other.model.DeviceModelGuideDTO;
import com.selviro.transceiver.ui.slide.other.model.DeviceModelGuideListDTO;
import com.selviro.transceiver.ui.slide.other.presenter.DeviceModelGuidePresenter;
import com.selviro.transceiver.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class DeviceModelGuideActivity extends BaseActivity<DeviceModelGuidePresenter> implements IDeviceModelGuideContract.View{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    View ll_empty;
    @BindView(R.id.title)
    TitleBar title;

    /**
     * Only the starting list given to the adapter; later answers go in through setList, and clicks
     * and empty() read adapter.getList() instead.
     */
    List<DeviceModelGuideDTO> list;
    DeviceModelGuideAdapter adapter;

    DeviceModelDto dto;

    @Override
    protected DeviceModelGuidePresenter createPresenter() {
        return new DeviceModelGuidePresenter(this);
    }

    @Override
    protected void init() {
        // The adapter has to exist before the presenter is asked, because model writes straight
        // into it.
        initRecyc();
        // The extra is cast to DeviceModelDto and used at once by both the title and the request,
        // so the caller must supply one.
        dto = (DeviceModelDto) getIntent().getSerializableExtra("value");

        title.setTitle(dto.getName() + getString(R.string.use_tip));
        mPresenter.getDeviceModelGuideList(dto);
    }

    private void initRecyc() {
        list = new ArrayList<DeviceModelGuideDTO>();
        adapter = new DeviceModelGuideAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The entry travels in the intent as a Serializable, so
                // DeviceModelGuideDTO must stay serializable.
                showActivity(UseGuideDetailsActivity.class, adapter.getList().get(position));
            }
        });
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_use_guide;
    }

    @Override
    public void model(BaseDTO<DeviceModelGuideListDTO> object) {
        // The whole list is swapped for the answer's list, with no merging, so a second answer
        // replaces the first.
        adapter.setList(object.getData().getList());

        empty();

    }

    private void empty() {
        // A null list and an empty list both count as empty. For example, an answer with zero
        // entries hides the RecyclerView and shows ll_empty.
        if (adapter.getList() == null || adapter.getList().size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
