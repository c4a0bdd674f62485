/*
 * Runs a two-step email change. Opened by confirmNowEmail, it shows the masked current address and
 * sends a type "4" code to it. Once a code is entered, it starts itself again via changeEmail with
 * that code as the unbind code. Opened that way, it shows the new-email field, sends a type "3"
 * code to the typed address, and submits the email, the new code and the unbind code. On success
 * the new email is written into the stored user, and RESULT_OK is passed back through both
 * screens.
 */
package com.selviro.transceiver.ui.slide.selfinfo.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.account.UserAccountBean;
import com.selviro.transceiver.account.UserAccountManager;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.helper.ResHelper;
import com.selviro.transceiver.helper.SmsCodeTimerHelper;
import com.selviro.transceiver.helper.StringHelper;
import com.selviro.transceiver.helper.result.ActivityResultHelper;
import com.selviro.transceiver.ui.slide.selfinfo.contract.IChangeEmailContract;
import com.selviro.transceiver.ui.slide.selfinfo.presenter.ChangeEmailPresenter;
import com.selviro.transceiver.util.StringUtil;
import com.selviro.transceiver.view.TitleBar;

public class ChangeEmailActivity extends BaseActivity<ChangeEmailPresenter> implements IChangeEmailContract.View {


    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.now_email)
    TextView nowEmail;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.sms)
    EditText sms;
    @BindView(R.id.send_sms)
    TextView sendSms;
    @BindView(R.id.bt)
    MaterialButton bt;
    @BindView(R.id.ll_email)
    ViewGroup llEmail;

    /**
     * Drives the countdown on the send_sms view; it is started only from sendCodeSuccess.
     */
    private SmsCodeTimerHelper mHelper;

    private static final String KEY_SMS_TYPE = "KEY_SMS_TYPE";
    private static final String KEY_UN_BIND_CODE = "KEY_UN_BIND_CODE";
    /**
     * True when an unbind code was passed in, meaning the old address was confirmed and this
     * screen collects the new one.
     */
    private boolean isNewEmail;
    /**
     * Code type read from the extras and forwarded unchanged to sendSmsCode.
     */
    private String mSmsType;
    private String mUnBindCode;

    /**
     * 更换旧邮箱
     */
    public static Intent confirmNowEmail(Context context) {
        // No unbind code is stored, so init sets isNewEmail to false and codes go to the current
        // address.
        return jump(context, "4", null);
    }

    /**
     * 更换新邮箱
     */
    public static Intent changeEmail(Context context, String unBindVcode) {
        // The code entered in the first step becomes the unbind code that the second step submits
        // with the new address.
        return jump(context, "3", unBindVcode);
    }

    private static Intent jump(Context context, String type, String code) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SMS_TYPE, type);
        bundle.putString(KEY_UN_BIND_CODE, code);

        Intent intent = new Intent(context, ChangeEmailActivity.class);
        intent.putExtras(bundle);
        return intent;

    }

    @Override
    protected ChangeEmailPresenter createPresenter() {
        return new ChangeEmailPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_change_email;
    }

    @Override
    protected void init() {
        String email = UserAccountManager.getInstance().getUser().getEmail();
        String s = StringUtil.emailReplaceStar(email);
        nowEmail.setText(getString(R.string.curret_email) + s);
        mHelper = new SmsCodeTimerHelper(this, sendSms);

        mSmsType = getBundle().getString(KEY_SMS_TYPE);
        mUnBindCode = getBundle().getString(KEY_UN_BIND_CODE);
        // For example, changeEmail(ctx, "123456") gives mUnBindCode "123456", so isNewEmail is
        // true; confirmNowEmail stores no code, so isNewEmail depends on StringHelper.isEmpty of
        // that missing value.
        this.isNewEmail = !StringHelper.isEmpty(mUnBindCode);
        showNewEmailView(isNewEmail);
    }

    /**
     * Only the new-email step changes the layout; in the first step the visibility of llEmail and
     * nowEmail and the button text come from the layout as inflated.
     */
    private void showNewEmailView(boolean newEmail) {
        if (newEmail) {
            llEmail.setVisibility(View.VISIBLE);
            nowEmail.setVisibility(View.GONE);
            bt.setText(R.string.str_sure);
        }
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.change_email);
    }


    @OnClick({R.id.send_sms, R.id.bt})
    public void onViewClicked(View view) {
        String email;
        // The address is checked before the switch, so in the second step both sending a code and
        // submitting need a non-empty address; the format check is only for an "@" character, so
        // "a@" passes.
        if (isNewEmail) {
            email = this.email.getText().toString();
            if (StringHelper.isEmpty(email)) {
                toast(ResHelper.getString(this, R.string.str_input_email));
                return;
            }
            if (!email.contains("@")) {
                toast(ResHelper.getString(this, R.string.str_input_email_right));
                return;
            }
        } else {
            // In the first step the stored address is always used; there is no field to edit it.
            email = UserAccountManager.getInstance().getUser().getEmail();
        }

        switch (view.getId()) {
            case R.id.send_sms:
                // Sending needs no code in the sms field, and the countdown starts only when the
                // presenter reports success.
                mPresenter.sendSmsCode(email, getSmsType());
                break;
            case R.id.bt:
                // Both steps require a non-empty code before going on.
                String vcode = this.sms.getText().toString();
                if (StringHelper.isEmpty(vcode)) {
                    toast(ResHelper.getString(this, R.string.str_input_sms_code));
                    return;
                }
                if (isNewEmail) {
                    mPresenter.changeEmail(email, vcode, mUnBindCode);
                } else {
                    // In the first step the entered code is not submitted from here; it is carried
                    // into a second instance of this screen. This one finishes with RESULT_OK only
                    // if that instance returns RESULT_OK, so backing out of step two leaves step
                    // one open.
                    ActivityResultHelper.init(this).startActivityForResult(changeEmail(this, vcode), (resultCode, intent) -> {
                        if (resultCode == RESULT_OK) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
                break;
        }
    }

    private String getSmsType() {
        return mSmsType;
    }

    @Override
    public void sendCodeSuccess() {
        mHelper.startSendSmsCodeTimer(this);
    }

    @Override
    public void changeEmailSuccess(String email) {
        toast(ResHelper.getString(this, R.string.str_change_email_success));
        // The cached user gets the submitted address directly rather than a reload. RESULT_OK then
        // lets the first-step screen finish too.
        UserAccountBean user = UserAccountManager.getInstance().getUser();
        user.setEmail(email);
        UserAccountManager.getInstance().update(user);
        setResult(RESULT_OK);
        finish();
    }
}
