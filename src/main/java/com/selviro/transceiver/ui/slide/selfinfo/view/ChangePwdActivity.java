/*
 * Collects the old password, the new password and its confirmation, checks that none is empty
 * through ViewHelper.checkTextViewEmpty, and sends old and new to the presenter. On success it
 * shows a toast and calls LoginActivity.reStart.
 */
package com.selviro.transceiver.ui.slide.selfinfo.view;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.helper.OnCheckTextViewListener;
import com.selviro.transceiver.helper.ViewHelper;
import com.selviro.transceiver.ui.login.view.LoginActivity;
import com.selviro.transceiver.ui.slide.selfinfo.contract.IChangePwdContract;
import com.selviro.transceiver.ui.slide.selfinfo.presenter.ChangePwdPresenter;
import com.selviro.transceiver.view.TitleBar;

import java.util.List;

public class ChangePwdActivity extends BaseActivity<ChangePwdPresenter> implements IChangePwdContract.View {


    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.pwd_old)
    EditText pwdOld;
    @BindView(R.id.pwd_new)
    EditText pwdNew;
    @BindView(R.id.pwd_sure)
    EditText pwdSure;
    @BindView(R.id.sure)
    MaterialButton sure;

    @Override
    protected ChangePwdPresenter createPresenter() {
        return new ChangePwdPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.change_pwd);
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        ViewHelper.checkTextViewEmpty(new OnCheckTextViewListener() {
            @Override
            public boolean onCheckEmpty(TextView view) {
                // The empty field's hint text is shown as the message.
                toast(view.getHint().toString());
                return false;
            }

            @Override
            public void onNoEmpty(List<String> texts) {
                // The indexes assume texts follows the order of the fields passed below: 0 old, 1
                // new, 2 confirmation. For example, new "abc1" with confirmation "abc2" stops here
                // with a toast.
                if (!texts.get(1).equals(texts.get(2))) {
                    toast(R.string.str_equals_pwd);
                    return;
                }

                // Only old and new go to the presenter, which hashes them; the confirmation is
                // used only for the equality check above.
                mPresenter.changePwd(texts.get(0), texts.get(1));
            }
        }, pwdOld, pwdNew, pwdSure);
    }

    @Override
    public void alterSuccess() {
        toast(R.string.str_use_new_pwd);
        // After the toast, LoginActivity.reStart is called with this activity.
        LoginActivity.reStart(this);
    }
}
