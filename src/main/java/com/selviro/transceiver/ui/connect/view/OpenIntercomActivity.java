/*
 * Screen with a title bar and an OK button that leads to the QR-code connect screen; it keeps no
 * state of its own.
 */
package com.selviro.transceiver.ui.connect.view;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.connect.contract.IOpenIntercomContract;
import com.selviro.transceiver.ui.connect.presenter.OpenIntercomPresenter;
import com.selviro.transceiver.view.TitleBar;

public class OpenIntercomActivity extends BaseActivity<OpenIntercomPresenter> implements IOpenIntercomContract.View {
    @BindView(R.id.title)
    TitleBar title;

    @BindView(R.id.ok)
    MaterialButton ok;


    @Override
    protected OpenIntercomPresenter createPresenter() {
        return new OpenIntercomPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_open_intercom;
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.connect_machine);
    }

    /**
     * Nothing is set up here, so the OK button is the screen's only behaviour.
     */
    @Override
    protected void init() {

    }

    @OnClick(R.id.ok)
    public void onViewClicked() {


        // Hands ConnectByQRCodeActivity to the base activity's showActivity; no extras are built
        // here.
        showActivity(ConnectByQRCodeActivity.class);
    }
}
