/*
 * Account deletion screen where the user enters an email and a verification code. Tapping send_sms
 * validates the email and asks the presenter for a code. When the presenter calls sendCodeSuccess,
 * SmsCodeTimerHelper starts its countdown on the send_sms view. Tapping cancel_account requires
 * both fields to be non-empty and the email to contain "@" before cancelAccount runs. When the
 * presenter reports cancelAccountSuccess, the screen logs out of Facebook if a token exists, logs
 * out the local account, clears the activity stack and opens LoginActivity.
 */
package com.selviro.transceiver.ui.login.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.selviro.transceiver.R;
import com.selviro.transceiver.account.UserAccountManager;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.helper.OnCheckTextViewListener;
import com.selviro.transceiver.helper.ResHelper;
import com.selviro.transceiver.helper.SmsCodeTimerHelper;
import com.selviro.transceiver.helper.StringHelper;
import com.selviro.transceiver.helper.ViewHelper;
import com.selviro.transceiver.ui.login.contract.ICancelAccountContract;
import com.selviro.transceiver.ui.login.presenter.CancelAccountPresenter;
import com.selviro.transceiver.util.ActivityStack;
import com.selviro.transceiver.util.StringUtil;
import com.selviro.transceiver.view.TitleBar;

import java.util.List;

public class CancelAccoutActivity extends BaseActivity<CancelAccountPresenter> implements ICancelAccountContract.View {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.sms)
    TextView sms;
    @BindView(R.id.send_sms)
    TextView sendSms;
    private SmsCodeTimerHelper mTimerHelper;

    @Override
    protected void initTitle() {
        title.setTitle(R.string.cancel_account_text);
    }

    @Override
    protected void init() {
        // The helper gets the send_sms view, which is the view the countdown runs on once a code
        // has been sent.
        mTimerHelper = new SmsCodeTimerHelper(this, sendSms);
    }


    @Override
    protected CancelAccountPresenter createPresenter() {
        return new CancelAccountPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_cancel_account;
    }

    @OnClick({R.id.cancel_account, R.id.send_sms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_account:
                KeyboardUtils.hideSoftInput(this);
                // Field texts arrive in the order the views are passed: index 0 is the email and
                // index 1 is the code. An empty field shows its hint as a toast.
                ViewHelper.checkTextViewEmpty(new OnCheckTextViewListener() {
                    @Override
                    public boolean onCheckEmpty(TextView tv) {
                        toast(tv.getHint().toString());
                        return false;
                    }

                    @Override
                    public void onNoEmpty(List<String> str) {

                        // This path only requires an "@", while send_sms uses StringUtil.isEmail,
                        // so the two checks can disagree.
                        if (!str.get(0).contains("@")) {
                            toast(ResHelper.getString(CancelAccoutActivity.this, R.string.str_input_email_right));
                            return;
                        }

                        mPresenter.cancelAccount(str.get(0), str.get(1));

                    }
                }, email, sms);
                break;
            case R.id.send_sms:
                KeyboardUtils.hideSoftInput(this);
                String emailStr = email.getText().toString();
                if (StringHelper.isEmpty(emailStr)) {
                    toast(ResHelper.getString(CancelAccoutActivity.this, R.string.str_input_email));
                    return;
                } else if (!StringUtil.isEmail(emailStr)) {
                    toast(ResHelper.getString(CancelAccoutActivity.this, R.string.str_input_email_right));
                    return;
                }
                // The literal "5" goes to sendSmsCode as the second argument; ForgetPwdActivity
                // passes "2" for its own flow.
                mPresenter.sendSmsCode(emailStr, "5");
                break;
        }
    }

    @Override
    public void sendCodeSuccess() {
        // The countdown starts only once the presenter reports that the send succeeded, not when
        // the button is tapped.
        mTimerHelper.startSendSmsCodeTimer(this);
    }

    @Override
    public void cancelAccountSuccess() {
        toast(R.string.str_cancel_account_success);
        // Facebook logout runs only when a current access token with a non-empty user id exists,
        // which covers Facebook-login sessions.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && !TextUtils.isEmpty(accessToken.getUserId())) {
            LoginManager.getInstance().logOut();
        }

        UserAccountManager.getInstance().loginOut();
        // The stack is cleared before LoginActivity opens, so back cannot return to screens of the
        // deleted account.
        ActivityStack.getInstance().popAllActivity();
        showActivity(LoginActivity.class);
        finish();
    }
}
