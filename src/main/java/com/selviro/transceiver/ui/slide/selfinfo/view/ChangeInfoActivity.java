/*
 * Lets the user edit their display name. The field is prefilled from the cached user's abi name,
 * and an empty entry is rejected with a toast. Otherwise the presenter's stream is handed to the
 * activity's manager and subscribed to. On success the new name is written into the cached user
 * and RESULT_OK is returned.
 */
package com.selviro.transceiver.ui.slide.selfinfo.view;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.account.UserAccountBean;
import com.selviro.transceiver.account.UserAccountManager;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.helper.ResHelper;
import com.selviro.transceiver.helper.StringHelper;
import com.selviro.transceiver.ui.slide.selfinfo.contract.IChangeInfoContract;
import com.selviro.transceiver.ui.slide.selfinfo.presenter.ChangeInfoPresenter;
import com.selviro.transceiver.view.TitleBar;

public class ChangeInfoActivity extends BaseActivity<ChangeInfoPresenter> implements IChangeInfoContract.View {


    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.sure)
    MaterialButton sure;
    @BindView(R.id.title)
    TitleBar title;

    @Override
    protected ChangeInfoPresenter createPresenter() {
        return new ChangeInfoPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_change_info;
    }

    @Override
    protected void init() {
        username.setText(UserAccountManager.getInstance().getUser().getAbi().getName());
        // Moves the cursor to the end of the prefilled name; the position equals the text length.
        username.setSelection(username.getText().toString().length());
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.username);
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        String s = username.getText().toString();
        if (StringHelper.isEmpty(s)) {
            toast(ResHelper.getString(this,R.string.input_username));
            return;
        }
        // manage(getManager()) hands the stream to this activity's manager before subscribing;
        // only a success handler is given here.
        mPresenter.updateUserName(s)
                .manage(getManager())
                .subscribe(userAccountBean -> {
                    // The stored name is the text that was sent, s, not a field of the returned
                    // bean.
                    UserAccountBean user = UserAccountManager.getInstance().getUser();
                    user.getAbi().setName(s);
                    UserAccountManager.getInstance().update(user);
                    setResult(RESULT_OK);
                    finish();
                });

    }
}
