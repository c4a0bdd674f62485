/*
 * Settings menu screen: each row opens another screen, and the exit button logs the user out.
 * Clicks reach onViewClicked through the listeners set up in SettingActivity_ViewBinding, and the
 * switch chooses the action by view id. Account cancellation is not opened directly; a
 * confirmation dialog comes first.
 */
package com.selviro.transceiver.ui.slide.setting.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.account.UserAccountManager;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.login.view.CancelAccoutActivity;
import com.selviro.transceiver.ui.login.view.LoginActivity;
import com.selviro.transceiver.ui.slide.setting.contract.ISettingContract;
import com.selviro.transceiver.ui.slide.setting.presenter.SettingPresenter;
import com.selviro.transceiver.util.ActivityStack;
import com.selviro.transceiver.view.ConfigDialogUtils;
import com.selviro.transceiver.view.TitleBar;

public class SettingActivity extends BaseActivity<SettingPresenter> implements ISettingContract.View {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.soft_update)
    ViewGroup softUpdate;
    @BindView(R.id.change_language)
    ViewGroup changeLanguage;
    @BindView(R.id.about_us)
    ViewGroup aboutUs;
    @BindView(R.id.suggestion)
    ViewGroup suggestion;
    @BindView(R.id.exit)
    MaterialButton exit;

    @BindView(R.id.cancel_account)
    ViewGroup cancel_account;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Nothing to set up here; all behaviour comes from the bound click handler.
     */
    @Override
    protected void init() {

    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.setting);
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @OnClick({R.id.soft_update, R.id.change_language, R.id.about_us, R.id.suggestion, R.id.exit, R.id.cancel_account})
    public void onViewClicked(View view) {
        // The default branch is written first but runs only for ids not listed, and the OnClick
        // set sends none.
        switch (view.getId()) {
            default:
                break;

            case R.id.cancel_account: //注销
                cancelAccount();
                break;
            case R.id.soft_update://软件更新
                showActivity(UpDateSoftActivity.class);

                break;

            //切换语言
            case R.id.change_language:
                showActivity(ChangeLanguageActivity.class);
                break;

            //关于我们
            case R.id.about_us:
                showActivity(AboutUsActivity.class);
                break;

            //帮助和反馈
            case R.id.suggestion:
                showActivity(SuggestionActivity.class);
                break;
            case R.id.exit:
                // Logs out of the Facebook SDK only when a current token with a non-empty user id
                // exists; otherwise that branch does nothing.
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                if (accessToken == null || TextUtils.isEmpty(accessToken.getUserId())) {

                } else {
                    LoginManager.getInstance().logOut();
                }
                // The local account is logged out and ActivityStack's popAllActivity runs before
                // LoginActivity is started. finish then closes this screen last.
                UserAccountManager.getInstance().loginOut();
                ActivityStack.getInstance().popAllActivity();
                showActivity(LoginActivity.class);

                finish();

                break;
        }
    }

    /**
     * Shows a confirmation dialog in which only the right button, labelled for immediate
     * cancellation, opens CancelAccoutActivity. The left button is given just a label and a
     * colour.
     */
    private void cancelAccount() {
        new ConfigDialogUtils(this).builder().setTitle(R.string.hint_text).setTitleBgColor(R.color.colorPrimary)
                .setContent(R.string.cancel_account_tips_text).setLeft(R.string.cancel).setLeftColor(R.color.tv_blue)
                .setRight(R.string.immediate_cancellation_text).setRightBack(new ConfigDialogUtils.RightCallBack() {
            @Override
            public void rightBtn(int what) {
                // The what argument is not used.
                showActivity(CancelAccoutActivity.class);
            }
        }).show();
    }
}
