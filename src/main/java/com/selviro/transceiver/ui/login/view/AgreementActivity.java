/*
 * Shows the user agreement screen. Its title bar and body text both come from string resources.
 * ButterKnife binds the two views, and the BaseActivity hooks supply the layout and an
 * AgreementPresenter.
 */
package com.selviro.transceiver.ui.login.view;

import android.widget.TextView;

import butterknife.BindView;

import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.login.contract.IAgreementContract;
import com.selviro.transceiver.ui.login.presenter.AgreementPresenter;
import com.selviro.transceiver.view.TitleBar;

public class AgreementActivity extends BaseActivity<AgreementPresenter> implements IAgreementContract.View {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.agreement_content)
    TextView content;

    @Override
    protected void initTitle() {

    }

    @Override
    protected void init() {

        title.setTitle(getString(R.string.agreement));
        content.setText(getString(R.string.agreement_text));
    }

    @Override
    protected AgreementPresenter createPresenter() {
        return new AgreementPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_agreement;
    }
}
