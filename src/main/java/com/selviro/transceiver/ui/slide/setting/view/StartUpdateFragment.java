/*
 * Shows the installed app version and the newest Android release on the software-update screen.
 * initData fills the current-version label from AppUtils.versionName and asks the presenter for
 * the "ANDROID" release. When setVersion is called, it replaces the latest-version label with the
 * returned dto's remarks. onResume sends the same request again. The update button only shows a
 * toast saying the device does not support upgrading.
 */
package com.selviro.transceiver.ui.slide.setting.view;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.MyApp;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseFragment;
import com.selviro.transceiver.helper.ToastHelper;
import com.selviro.transceiver.ui.slide.setting.contract.IStartUpdateContract;
import com.selviro.transceiver.ui.slide.setting.model.VersionDto;
import com.selviro.transceiver.ui.slide.setting.presenter.StartUpdatePresenter;
import com.selviro.transceiver.util.AppUtils;

public class StartUpdateFragment extends BaseFragment<StartUpdatePresenter> implements IStartUpdateContract.View {
    @BindView(R.id.now_vision)
    TextView nowVision;
    @BindView(R.id.last_vision)
    TextView lastVision;
    @BindView(R.id.update)
    MaterialButton update;
    Unbinder unbinder;

    @Override
    protected void initData() {
        // The vision_now string is a format string whose placeholder gets the value from
        // AppUtils.versionName.
        nowVision.setText(String.format(getString(R.string.vision_now).toString(), AppUtils.versionName(MyApp.getInstance())));
        mPresenter.getVersion("ANDROID");
        // Until setVersion replaces it, the latest-version label shows the new_version prefix
        // followed by the installed version name.
        lastVision.setText(getString(R.string.new_version) + AppUtils.versionName(MyApp.getInstance()));
    }

    @Override
    protected StartUpdatePresenter createPresenter() {
        return new StartUpdatePresenter(this);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_start_update;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks again on every resume, so coming back to the screen refreshes the latest-version
        // label.
        mPresenter.getVersion("ANDROID");
    }

    @OnClick(R.id.update)
    public void onViewClicked() {
        ToastHelper.show(getContext(), R.string.device_not_support_upgrade_text);
    }

    @Override
    public void setVersion(VersionDto dto) {
        // The label takes the dto's remarks text, not a separate version field, after the
        // new_version prefix.
        lastVision.setText(getString(R.string.new_version) + dto.getRemarks());
    }
}
