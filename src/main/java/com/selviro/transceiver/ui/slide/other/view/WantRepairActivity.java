/*
 * A repair-request form. init builds the model picker list, pre-fills the serial field from the
 * connected Bluetooth device when one is available, and asks the presenter for the model list,
 * which comes back through model(). Tapping the machine field toggles the picker, and picking a
 * row stores selectModel. The submit button checks the fields, then calls applicationRepair;
 * wantRepair closes the screen on success. The title bar's right icon opens the list of past
 * requests.
 */
package com.selviro.transceiver.ui.slide.other.view;

import android.bluetooth.BluetoothProfile;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.MyApp;
import com.selviro.transceiver.R;
import com.selviro.transceiver.adapter.MachineAdapter;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.base.adapter.CommonRecyclerAdapter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.bean.device.DeviceModelDto;
import com.selviro.transceiver.ble.DataParsing;
import com.selviro.transceiver.ui.slide.other.contract.IWantRepairContract;
import com.selviro.transceiver.ui.slide.other.model.ModelDTO;
import com.selviro.transceiver.ui.slide.other.presenter.WantRepairPresenter;
import com.selviro.transceiver.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class WantRepairActivity extends BaseActivity<WantRepairPresenter> implements IWantRepairContract.View {


    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.machine)
    TextView machine;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.user)
    EditText user;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.cause)
    EditText cause;
    @BindView(R.id.to_repair_now)
    MaterialButton toRepairNow;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    MachineAdapter adapter;
    /**
     * Replaced by model() with the server's list. The click listener indexes into this field, so
     * it must hold the same list the adapter shows.
     */
    List<DeviceModelDto> list = new ArrayList<>();
    /**
     * Stays null until a row is tapped, and submission is refused while it is null.
     */
    DeviceModelDto selectModel;

    @Override
    protected WantRepairPresenter createPresenter() {
        return new WantRepairPresenter(this);
    }

    @Override
    protected void init() {
        // The adapter has to exist before the model list arrives, because model() calls
        // adapter.setList.
        initRe();
        // 2 = 已连接设备
        if (MyApp.myProvider.getState() == BluetoothProfile.STATE_CONNECTED) {
            // The serial is only pre-filled when a device is connected and has reported a
            // non-empty serial. Otherwise the field stays empty for the user, or for a later
            // deviceSerial callback.
            if (!TextUtils.isEmpty(DataParsing.deviceSerial)) {
                code.setText(DataParsing.deviceSerial);
            }
        }

        initNew();
    }

    /**
     * Only starts the request; the result is applied in model().
     */
    private void initNew() {
        // 获取列表数据
        mPresenter.getDeviceModelList(null);

    }

    private void initRe() {
        adapter = new MachineAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RepairRecycleviewDivider(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // 记录选中的机型
                selectModel = list.get(position);
                machine.setText(list.get(position).getName());
                // Picking a model collapses the picker, so tapping the machine field again reopens
                // it.
                recyclerView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.want_repair);
        title.setRightImage(R.mipmap.ico_repair);
        title.setRightCallback(new TitleBar.RightCallback() {
            @Override
            public void rightImgClick(View v) {
                showActivity(WantRepairListActivity.class);
            }
        });
    }

    /**
     * The title is bound to this handler, but the switch only acts on the machine field, so title
     * taps do nothing here.
     */
    @OnClick({R.id.title, R.id.machine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.machine:
                // Marks the current selection before the list is shown, so the chosen row appears
                // checked when it reopens.
                changeListImage();
                recyclerView.setVisibility(recyclerView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @OnClick(R.id.to_repair_now)
    public void onViewClicked() {
        // The checks run in order (model, contact name, phone, cause), and the first one that
        // fails shows its toast and stops. The serial code is not required and may be sent empty.
        if (selectModel == null) {
            toast(R.string.want_repair_model);
            return;
        }
        if (TextUtils.isEmpty(user.getText().toString().trim())) {
            toast(R.string.input_cantact_text);
            return;
        }
        if (TextUtils.isEmpty(phone.getText().toString().trim())) {
            toast(R.string.input_cantact_mobile_text);
            return;
        }
        if (TextUtils.isEmpty(cause.getText().toString().trim())) {
            toast(R.string.input_want_repair_cause_text);
            return;
        }
        // Only the code is trimmed before sending; the name, phone and cause are sent as typed,
        // although the checks above trimmed them.
        mPresenter.applicationRepair(selectModel.getId(), code.getText().toString().trim(), user.getText().toString(), phone.getText().toString(), cause.getText().toString(), null);
    }


    /**
     * Flags exactly the row whose id equals selectModel's id. For example, with rows A and B and
     * selectModel being B, A is flagged false and B true. With no selection, every row is flagged
     * false. The ids are compared with equals, so a matching row need not be the same object as
     * selectModel.
     */
    public void changeListImage() {
        if (list == null) {
            return;
        }
        for (DeviceModelDto deviceModelDto : list) {
            if (selectModel != null && deviceModelDto.getId().equals(selectModel.getId())) {
                deviceModelDto.setIschosed(true);
            } else {
                deviceModelDto.setIschosed(false);
            }
        }
        adapter.setList(list);
    }


    @Override
    public void wantRepair() {
        finish();
        // The toast is shown after finish(), so the confirmation appears as the screen closes.
        makeToast(R.string.want_repair_success_text);
    }

    @Override
    public void model(BaseDTO<ModelDTO> o) {
        // A response with null data leaves the previous list and adapter contents in place.
        if (o.getData() != null) {
            list = o.getData().getList();
            adapter.setList(list);
        }
    }

    @Override
    public void deviceSerial(final String serial) {
        // Posted to the UI thread because the EditText may only be touched there. The serial is
        // written only if the field is empty after trimming, so a value already typed or
        // pre-filled is kept.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(code.getText().toString().trim())) {
                    code.setText(serial);
                }
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_want_repair;
    }

}
