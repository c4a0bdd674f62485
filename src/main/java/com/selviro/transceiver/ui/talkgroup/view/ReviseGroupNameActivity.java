/*
 * Edits a talk group's name. init reads the TalkGroupBean from the "value" extra, fills the field
 * with its current name and puts the cursor at the end. The button sends the trimmed text and
 * group id to the presenter. On updateNameSuccess the bean takes the new name and is broadcast as
 * UPDATE_NAME through GroupInfoManage, so MyTalkGroupActivity renames its matching entries, and
 * the screen closes.
 */
package com.selviro.transceiver.ui.talkgroup.view;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.bean.TalkGroupBean;
import com.selviro.transceiver.ui.talkgroup.contract.IReviseGroupNameContract;
import com.selviro.transceiver.ui.talkgroup.presenter.ReviseGroupNamePresenter;
import com.selviro.transceiver.ui.talkgroup.util.GroupInfoManage;
import com.selviro.transceiver.ui.talkgroup.util.GroupState;
import com.selviro.transceiver.view.TitleBar;

public class ReviseGroupNameActivity extends BaseActivity<ReviseGroupNamePresenter> implements IReviseGroupNameContract.View {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.join)
    MaterialButton join;

    String nameValue;
    TalkGroupBean groupBean;

    @Override
    protected ReviseGroupNamePresenter createPresenter() {
        return new ReviseGroupNamePresenter(this);
    }

    @Override
    protected void init() {
        groupBean = (TalkGroupBean) getIntent().getSerializableExtra("value");
        // A null or empty name shows as empty text.
        name.setText(TextUtils.isEmpty(groupBean.getName()) ? "" : groupBean.getName());
        name.setSelection(name.getText().toString().length());
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.crowd_name);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_revise_group_name;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick(R.id.join)
    public void onViewClicked() {
        String s = name.getText().toString().trim();
        // Input that is blank or only whitespace closes the screen without a request.
        if (s == null || s.equals("")) {
            finish();
        } else {
            mPresenter.setNameP(groupBean.getId(), s);
        }
    }

    @Override
    public void updateNameSuccess() {
        groupBean.setName(name.getText().toString().trim());
        // The bean carries both the group id and the new name, which are the two values
        // MyTalkGroupActivity reads from it.
        GroupInfoManage.groupInfoUpdate(GroupState.UPDATE_NAME, groupBean);
        finish();
    }
}
