package com.selviro.transceiver.ui.slide.setting.view;

import butterknife.BindView;

import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.slide.setting.contract.IUpDateSoftContract;
import com.selviro.transceiver.ui.slide.setting.presenter.UpDateSoftPresenter;
import com.selviro.transceiver.view.TitleBar;

/**
 * Container that hosts a single StartUpdateFragment in R.id.fl.
 */
public class UpDateSoftActivity extends BaseActivity<UpDateSoftPresenter> implements IUpDateSoftContract.View {

    @BindView(R.id.title)
    TitleBar title;
    StartUpdateFragment startUpdateFragment;

    @Override
    protected UpDateSoftPresenter createPresenter() {
        return new UpDateSoftPresenter(this);
    }

    @Override
    protected void init() {
        initFragment();
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.soft_update);
    }

    private void initFragment() {
        startUpdateFragment = new StartUpdateFragment();
        // Adds the fragment on every init call; if the activity is recreated, a second copy could
        // be stacked on top of the one already restored.
        getSupportFragmentManager().beginTransaction().add(R.id.fl, startUpdateFragment).show(startUpdateFragment).commit();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.acttivity_update_soft;
    }
}
