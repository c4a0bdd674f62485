/*
 * Screen that offers to bind an email address, built on BaseActivity with ButterKnife-bound views.
 * The bind button shows a success dialog from a string resource, and skip opens MainActivity.
 * Click handling arrives through onViewClicked, which the binding class attaches to the send_sms,
 * bind and skip views.
 */
package com.selviro.transceiver.ui.login.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.home.view.MainActivity;
import com.selviro.transceiver.ui.login.contract.IBindEmailContract;
import com.selviro.transceiver.ui.login.presenter.BindEmailPresenter;
import com.selviro.transceiver.util.DialogUtil;
import com.selviro.transceiver.view.TitleBar;

public class BindEmailActivity extends BaseActivity<BindEmailPresenter> implements IBindEmailContract.View {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.sms)
    TextView sms;
    @BindView(R.id.send_sms)
    TextView sendSms;
    @BindView(R.id.bind)
    MaterialButton bind;
    @BindView(R.id.skip)
    MaterialButton skip;

    @Override
    protected void initTitle() {
        title.setTitle(R.string.bandle_email_text);
    }

    @Override
    protected void init() {


    }

    @Override
    protected BindEmailPresenter createPresenter() {
        return new BindEmailPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bind_email;
    }

    @OnClick({R.id.send_sms, R.id.bind, R.id.skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind:
                // Ignores the tap when isFastDoubleClick reports it as a rapid repeat, so one
                // press opens only one dialog.
                if (isFastDoubleClick()){
                    return;
                }
                DialogUtil.showSingleDialogResId(this,R.string.email_bind_success,1000);
                break;
            case R.id.skip:
                // Opens MainActivity without finishing this screen, so back returns here.
                showActivity(MainActivity.class);
                break;
        }
    }
}
