/*
 * Screen for the no-network state: it supplies its layout, a title from a string resource and a
 * presenter. Its init step is empty, so it shows only what the layout and title provide.
 */
package com.selviro.transceiver.ui.home.view;

import butterknife.BindView;

import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.home.contract.INoNetConnectContract;
import com.selviro.transceiver.ui.home.presenter.NoNetConnectPresenter;
import com.selviro.transceiver.view.TitleBar;

public class NoNetConnectActivity extends BaseActivity<NoNetConnectPresenter> implements INoNetConnectContract.View {
    @BindView(R.id.title)
    TitleBar title;

    @Override
    protected NoNetConnectPresenter createPresenter() {
        return new NoNetConnectPresenter(this);
    }


    @Override
    protected void initTitle() {
        title.setTitle(R.string.no_net_connect);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_no_net_connect;
    }

    /**
     * Left empty, so no views beyond the title are set up at start.
     */
    @Override
    protected void init() {

    }

}
