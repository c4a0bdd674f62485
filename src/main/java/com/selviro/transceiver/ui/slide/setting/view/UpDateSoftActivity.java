/*
 * Hosts the software-update screen. It sets the title bar and places a StartUpdateFragment in the
 * R.id.fl container during init, so the version display and update button come from that fragment.
 */
package com.selviro.transceiver.ui.slide.setting.view;

import butterknife.BindView;

import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.slide.setting.contract.IUpDateSoftContract;
import com.selviro.transceiver.ui.slide.setting.presenter.UpDateSoftPresenter;
import com.selviro.transceiver.view.TitleBar;

public class UpDateSoftActivity extends BaseActivity<UpDateSoftPresenter> implements IUpDateSoftContract.View {

    @BindView(R.id.title)
    TitleBar title;
    /**
     * Set only when this activity creates the fragment itself, so it stays null after a recreation
     * in which the fragment was restored.
     */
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
        // A recreated activity has its fragment restored already; it is added only the first time.
        if (getSupportFragmentManager().findFragmentById(R.id.fl) != null) {
            return;
        }
        startUpdateFragment = new StartUpdateFragment();
        // Adds the fragment to the container and shows it in one transaction; commit schedules the
        // transaction rather than running it at once.
        getSupportFragmentManager().beginTransaction().add(R.id.fl, startUpdateFragment).show(startUpdateFragment).commit();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.acttivity_update_soft;
    }
}
