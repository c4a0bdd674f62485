/*
 * Fragment for the software-update-in-progress view. It inflates fragment_updating_soft and
 * creates an UpdatingSoftPresenter. initData does nothing, so everything shown comes from the
 * layout.
 */
package com.selviro.transceiver.ui.slide.setting.view;

import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseFragment;
import com.selviro.transceiver.ui.slide.setting.contract.IUpdatingSoftContract;
import com.selviro.transceiver.ui.slide.setting.presenter.UpdatingSoftPresenter;

public class UpdatingSoftFragment extends BaseFragment<UpdatingSoftPresenter> implements IUpdatingSoftContract.View {
    @Override
    protected UpdatingSoftPresenter createPresenter() {
        return new UpdatingSoftPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_updating_soft;
    }
}
