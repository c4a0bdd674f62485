/*
 * Shows a fixed software-information screen: it sets the title bar to a string resource and
 * inflates a static layout, and its presenter is created but never called here.
 */
package com.selviro.transceiver.ui.slide.other.view;

import butterknife.BindView;

import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.slide.other.contract.IVersionsDetailsContract;
import com.selviro.transceiver.ui.slide.other.presenter.VersionsDetailsPresenter;
import com.selviro.transceiver.view.TitleBar;

public class VersionsDetailsActivity extends BaseActivity<VersionsDetailsPresenter> implements IVersionsDetailsContract.View {


    @BindView(R.id.title)
    TitleBar title;

    @Override
    protected VersionsDetailsPresenter createPresenter() {
        return new VersionsDetailsPresenter(this);
    }


    @Override
    protected void init() {
        // The title comes from a resource, so this screen needs no intent extras.
        title.setTitle(R.string.ruanjian_info);


    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_versions_details;
    }

}
