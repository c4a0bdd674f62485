/*
 * Password reset screen. Tapping send_sms checks that the email is non-empty and contains "@",
 * then requests a code from the presenter. When the presenter calls sendCodeSuccess,
 * SmsCodeTimerHelper starts its countdown on the send_sms view. Tapping register validates the
 * email, code, password and confirmation, then calls updatePwd. When the presenter calls
 * updateSuccess, a toast tells the user to sign in with the new password and the screen returns to
 * LoginActivity.
 */
package com.selviro.transceiver.ui.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.helper.OnCheckTextViewListener;
import com.selviro.transceiver.helper.ResHelper;
import com.selviro.transceiver.helper.SmsCodeTimerHelper;
import com.selviro.transceiver.helper.StringHelper;
import com.selviro.transceiver.helper.ViewHelper;
import com.selviro.transceiver.ui.login.contract.IForgetPwdContract;
import com.selviro.transceiver.ui.login.presenter.ForgetPwdPresenter;
import com.selviro.transceiver.view.TitleBar;

import java.util.List;

public class ForgetPwdActivity extends BaseActivity<ForgetPwdPresenter> implements IForgetPwdContract.View {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.sms)
    EditText sms;
    @BindView(R.id.send_sms)
    TextView sendSms;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.pwd_sure)
    EditText pwdSure;
    @BindView(R.id.register)
    MaterialButton register;
    private SmsCodeTimerHelper mTimerHelper;

    @Override
    protected void initTitle() {
        title.setTitle(R.string.str_find_out_pwd);
    }

    @Override
    protected void init() {

        mTimerHelper = new SmsCodeTimerHelper(ForgetPwdActivity.this, sendSms);

    }

    @Override
    protected ForgetPwdPresenter createPresenter() {
        return new ForgetPwdPresenter(ForgetPwdActivity.this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.forget_pwd_actvitiy;
    }

    @OnClick({R.id.send_sms, R.id.register})
    public void onViewClicked(View view) {

        // The email is read before the switch, but only the send_sms case uses this copy; register
        // reads the fields through ViewHelper.
        String emailStr = email.getText().toString();

        switch (view.getId()) {


            case R.id.register:
                KeyboardUtils.hideSoftInput(this);
                // Texts come back in view order: 0 email, 1 code, 2 password, 3 confirmation. An
                // empty field shows its hint as a toast.
                ViewHelper.checkTextViewEmpty(new OnCheckTextViewListener() {
                    @Override
                    public boolean onCheckEmpty(TextView tv) {
                        toast(tv.getHint().toString());
                        return false;
                    }

                    @Override
                    public void onNoEmpty(List<String> str) {

                        if (!str.get(0).contains("@")) {
                            toast(ResHelper.getString(ForgetPwdActivity.this, R.string.str_input_email_right));
                            return;
                        }
                        // The comparison is exact, so "abc" and "abc " count as different and the
                        // reset stops.
                        if (!str.get(2).equals(str.get(3))) {
                            toast(ResHelper.getString(ForgetPwdActivity.this, R.string.str_equals_pwd));
                            return;
                        }

                        // Arguments go as email, new password, code, which is not the field order;
                        // swapping indices 1 and 2 would send the code as the password.
                        mPresenter.updatePwd(str.get(0), str.get(2), str.get(1));
                    }
                }, email, sms, pwd, pwdSure);


                break;
            case R.id.send_sms:
                KeyboardUtils.hideSoftInput(this);
                // Only an "@" is required here, so for example "a@" passes and reaches the
                // presenter.
                if (StringHelper.isEmpty(emailStr)) {
                    toast(ResHelper.getString(ForgetPwdActivity.this, R.string.str_input_email));
                    return;
                } else if (!emailStr.contains("@")) {
                    toast(ResHelper.getString(ForgetPwdActivity.this, R.string.str_input_email_right));
                    return;
                }
                // The literal "2" is passed as the second argument to sendSmsCode for this flow.
                mPresenter.sendSmsCode(emailStr, "2");
                break;
        }
    }

    @Override
    public void sendCodeSuccess() {
        // The countdown starts only after the presenter confirms the code was sent.
        mTimerHelper.startSendSmsCodeTimer(ForgetPwdActivity.this);
    }

    @Override
    public void updateSuccess() {
        // Unlike account cancellation, the activity stack is not cleared; only this screen
        // finishes after LoginActivity opens.
        toast(ResHelper.getString(ForgetPwdActivity.this, R.string.str_use_new_pwd));
        showActivity(LoginActivity.class);
        finish();
    }
}
