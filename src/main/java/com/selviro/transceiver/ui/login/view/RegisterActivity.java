/*
 * Runs the email sign-up form, which requests a code to the email address, validates the fields
 * and registers. The presenter reports back through sendCodeSuccess and registerSuccess. The
 * SmsCodeTimerHelper created in init holds the send button and starts only after the presenter
 * confirms the code was sent. After registering, the user lands in MainActivity and all other
 * activities are finished.
 */
package com.selviro.transceiver.ui.login.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.helper.ActivityHelper;
import com.selviro.transceiver.helper.OnCheckTextViewListener;
import com.selviro.transceiver.helper.ResHelper;
import com.selviro.transceiver.helper.SmsCodeTimerHelper;
import com.selviro.transceiver.helper.StringHelper;
import com.selviro.transceiver.helper.ViewHelper;
import com.selviro.transceiver.ui.home.view.MainActivity;
import com.selviro.transceiver.ui.login.contract.IRegisterContract;
import com.selviro.transceiver.ui.login.presenter.RegisterPresenter;
import com.selviro.transceiver.util.StringUtil;
import com.selviro.transceiver.view.TitleBar;

import java.util.List;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements IRegisterContract.View {
    //邮箱
    @BindView(R.id.email)
    TextView email;
    //验证码
    @BindView(R.id.sms)
    TextView sms;
    //发送验证码
    @BindView(R.id.send_sms)
    TextView sendSms;
    //密码
    @BindView(R.id.pwd)
    TextView pwd;
    //再次输入密码
    @BindView(R.id.pwd_again)
    TextView pwdAgain;
    //注册
    @BindView(R.id.register)
    MaterialButton register;
    // 同意注册协议
    @BindView(R.id.is_agree)
    AppCompatCheckBox isAgree;
    //协议
    @BindView(R.id.agreement)
    TextView agreement;

    // 短信验证码帮助类
    private SmsCodeTimerHelper mTimerHelper;

    @BindView(R.id.title)
    TitleBar title;

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected void init() {
        // The helper is created in init so it exists before sendCodeSuccess can call it, and it is
        // bound to the send button.
        mTimerHelper = new SmsCodeTimerHelper(this, sendSms);
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.register);
    }

    @OnClick({R.id.agreement, R.id.register, R.id.send_sms, R.id.is_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clicks on the checkbox fall through to here, so its state is read only when register
            // is pressed.
            default:
                break;
            case R.id.send_sms:
                KeyboardUtils.hideSoftInput(this);
                String emailText = this.email.getText().toString();
                // An empty email gets its own message, and only a non-empty value is checked for
                // format before the presenter is asked to send the code.
                if (StringHelper.isEmpty(emailText)) {
                    toast(ResHelper.getString(this, R.string.str_input_email));
                    return;
                }
                if (StringUtil.isEmail(emailText)) {
                    mPresenter.sendSmsCode(emailText, "1");
                } else {
                    toast(ResHelper.getString(this, R.string.str_input_email_right));
                }
                break;
            case R.id.register:
                KeyboardUtils.hideSoftInput(this);
                // The fields are passed as email, sms, pwd, pwdAgain, so data.get(0) to
                // data.get(3) follow that order.
                ViewHelper.checkTextViewEmpty(new OnCheckTextViewListener() {
                    @Override
                    public boolean onCheckEmpty(TextView emptyView) {
                        toast(emptyView.getHint().toString());
                        return false;
                    }

                    @Override
                    public void onNoEmpty(List<String> data) {
                        // Here only an "@" is required, whereas the send-code path uses
                        // StringUtil.isEmail.
                        if (!data.get(0).contains("@")) {
                            toast(ResHelper.getString(RegisterActivity.this, R.string.str_input_email_right));
                            return;
                        }
                        // The checks run as email, then password match, then agreement. The first
                        // one that fails shows its toast and stops, so later problems are reported
                        // one at a time.
                        if (!data.get(2).equals(data.get(3))) {
                            toast(ResHelper.getString(RegisterActivity.this, R.string.str_equals_pwd));
                            return;
                        }
                        if (!isAgree.isChecked()) {
                            toast(ResHelper.getString(RegisterActivity.this, R.string.str_agree_register_agreement));
                            return;
                        }
                        // The email, code and password are sent, and the repeated password is used
                        // only for the match check above.
                        mPresenter.register(data.get(0), data.get(1), data.get(2));
                    }
                }, email, sms, pwd, pwdAgain);
                break;
            case R.id.agreement:
                showActivity(AgreementActivity.class);
                break;
        }
    }

    @Override
    public void sendCodeSuccess() {
        // The countdown starts only after the presenter confirms the send, so a failed request
        // leaves the button usable.
        mTimerHelper.startSendSmsCodeTimer(this);
    }

    @Override
    public void registerSuccess() {
        toast(R.string.str_register_success);
        showActivity(MainActivity.class);
        // Every activity except MainActivity is finished, including this one and the login screen.
        ActivityHelper.getInstance().finishAllExceptIt(MainActivity.class);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_register;
    }
}
