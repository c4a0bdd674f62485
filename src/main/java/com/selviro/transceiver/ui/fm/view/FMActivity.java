/*
 * Main FM screen: shows the device's current FM state, a list of stations from the server, and
 * buttons that write FM commands to the device. State flows in from the shared
 * DataParsing.stateInfoBean, read by initFm at start and again on each stateInfo callback. Server
 * results arrive through presenter chains managed by getManager(); station taps, volume, previous,
 * next and open/exit buttons go out through NotifyOrWriteUtil.
 */
package com.selviro.transceiver.ui.fm.view;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.transceiver.R;
import com.selviro.transceiver.adapter.InventoryAdapter;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.bean.FMBean;
import com.selviro.transceiver.ble.DataParsing;
import com.selviro.transceiver.ble.IssuedData;
import com.selviro.transceiver.ble.NotifyOrWriteUtil;
import com.selviro.transceiver.ble.StateInfoBean;
import com.selviro.transceiver.ui.fm.contract.IFMContract;
import com.selviro.transceiver.ui.fm.presenter.FMPresenter;
import com.selviro.transceiver.view.SlideRecyclerView;
import com.selviro.transceiver.view.TitleBar;
import com.selviro.transceiver.widget.OvalSeekBar;

import java.util.ArrayList;
import java.util.List;

public class FMActivity extends BaseActivity<FMPresenter> implements IFMContract.View {
    @BindView(R.id.recycler_view)
    SlideRecyclerView recyclerView;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.oval_seekbar)
    OvalSeekBar ovalSeekbar;
    @BindView(R.id.vg_fm_op_container)
    ViewGroup fmOpContainer;
    @BindView(R.id.tv_fm_status)
    TextView tv_fm_status;
    /**
     * Starts empty so the adapter can be built before the server list arrives; setDataList later
     * replaces it.
     */
    List<FMBean> list = new ArrayList<>();
    InventoryAdapter adaper;
    /**
     * Set only by initFm from device state, so tapping a list station does not change it;
     * fmCollect sends this value as the channel.
     */
    private float mFM = 12; //当前项目 FM 值


    @Override
    protected int setLayoutId() {
        return R.layout.activity_fm;
    }

    @Override
    protected FMPresenter createPresenter() {
        return new FMPresenter(this);
    }

    @Override
    protected void init() {

        // initRecyc must come first: initNet's result callback calls adaper.setmData, which needs
        // the adapter to exist.
        initRecyc();
        initFm();
        initNet();

    }

    private void initNet() {
        mPresenter.getCommonlyFmbcList()
                .manage(getManager())
                .subscribe(this::setDataList);
    }

    /**
     * Replaces the held list with the server's and gives that same list to the adapter; the log
     * line reports its size.
     */
    public void setDataList(List<FMBean> list) {
        Log.e(TAG, "setDataList: " + list.size());
        this.list = list;
        adaper.setmData(this.list);
    }

    private void initFm() {
        // Does nothing until the device has reported a state, leaving mFM at 12 and the views as
        // laid out.
        if (DataParsing.stateInfoBean != null) {
            mFM = DataParsing.stateInfoBean.getFm();
            // Both branches move the dial to the same value; only the status text differs, and the
            // same state value 2 decides which command the open/exit button sends.
            if (DataParsing.stateInfoBean.getMusicState() == 2) {
                tv_fm_status.setText(R.string.fm_exit);
                ovalSeekbar.setmProgress(DataParsing.stateInfoBean.getFm());
            } else {
                tv_fm_status.setText(R.string.fm_open);
                ovalSeekbar.setmProgress(DataParsing.stateInfoBean.getFm());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Ignores res and reloads the whole station list from the server, so the list reflects the
     * collect result.
     */
    private void changeCollect(boolean res) {
        initNet();
    }

    private void initRecyc() {
        recyclerView.setLayoutManager(new LinearLayoutManager(FMActivity.this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration itemDecor = new DividerItemDecoration(FMActivity.this, LinearLayoutManager.VERTICAL);
        itemDecor.setDrawable(ContextCompat.getDrawable(FMActivity.this, R.drawable.divider_inset));
        recyclerView.addItemDecoration(itemDecor);

        adaper = new InventoryAdapter(FMActivity.this, list);
        recyclerView.setAdapter(adaper);
        adaper.setFmCallBack(new InventoryAdapter.FmCallBack() {
            @Override
            public void delete(int position) {
                // Reads the channel at the tapped position when the delete is requested and
                // removes that same position only after the server confirms the cancel.
                mPresenter.collectOrCancelFm(false, adaper.getmData().get(position).getChannel())
                        .manage(getManager())
                        .subscribe(b -> deletec(position));

            }

            @Override
            public void item(int position, FMBean fmBean) {
                // The channel string must parse as a float or parseFloat throws before play runs;
                // the dial moves first, then the command goes to the device.
                ovalSeekbar.setmProgress(Float.parseFloat(fmBean.getChannel()));
                mPresenter.play(fmBean);
            }
        });
    }

    /**
     * Removes the row from the adapter and closes the swiped-open menu on the sliding list.
     */
    private void deletec(int position) {
        adaper.remove(position);
        recyclerView.closeMenu();
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.fm_broadcast);
    }

    @OnClick({R.id.voice_lower,
            R.id.voice_higher,
            R.id.fm_last,
            R.id.fm_next,
            R.id.ll_fm_collect,
            R.id.ll_fm_exit})
    public void onViewClicked(View view) {
        // Every bound button lands here; the first argument of fmSetting selects the command,
        // while the volume cases differ only in the third argument, 2 for lower and 1 for higher.
        switch (view.getId()) {
            case R.id.voice_lower:
                NotifyOrWriteUtil.writeData(IssuedData.fmSetting(5, 0, 2));
                break;
            case R.id.voice_higher:
                NotifyOrWriteUtil.writeData(IssuedData.fmSetting(5, 0, 1));
                break;
            case R.id.fm_last:
                NotifyOrWriteUtil.writeData(IssuedData.fmSetting(3, 0, 0xff));
                break;
            case R.id.fm_next:
                NotifyOrWriteUtil.writeData(IssuedData.fmSetting(2, 0, 0xff));
                break;
            case R.id.ll_fm_collect:
                fmCollect();
                break;
            case R.id.ll_fm_exit:
                // With no device state yet, FM counts as off and the button opens it.
                if (DataParsing.stateInfoBean != null && DataParsing.stateInfoBean.getMusicState() == 2) {
                    NotifyOrWriteUtil.writeData(IssuedData.fmSetting(0, 0, 0xff));
                } else {
                    NotifyOrWriteUtil.writeData(IssuedData.fmSetting(1, 0, 0xff));
                }
                break;

        }
    }

    private void fmCollect() {
        // mFM is turned into text by string concatenation, for example 12.0f becomes "12.0"; since
        // true is passed, the presenter maps success to true and the collect message is the one
        // shown.
        mPresenter.collectOrCancelFm(true, mFM + "")
                .manage(getManager())
                .subscribe(b -> {
                    changeCollect(b);
                    toast(b ? getString(R.string.success_2_collect) : getString(R.string.success_2_cancel_collect));
                });
    }

    @Override
    public void stateInfo(StateInfoBean bean) {
        // Device state may arrive off the main thread, so the view update is posted to the UI
        // thread.
        runOnUiThread(() -> initFm());
    }

}
