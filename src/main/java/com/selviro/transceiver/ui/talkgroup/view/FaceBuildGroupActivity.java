/*
 * Face-to-face group screen. A custom keypad types into a code field, and when the field reports a
 * complete code through onComplete, the presenter looks it up. setData then opens
 * JoinTalkGroupActivity with the typed code, or shows a not-exist toast when no group comes back.
 */
package com.selviro.transceiver.ui.talkgroup.view;

import butterknife.BindView;

import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.talkgroup.contract.IFaceBuildGroupContract;
import com.selviro.transceiver.ui.talkgroup.model.GetMemberListOfWtGroupDto;
import com.selviro.transceiver.ui.talkgroup.model.JoinTalkGroupDto;
import com.selviro.transceiver.ui.talkgroup.presenter.FaceBuildGroupPresenter;
import com.selviro.transceiver.view.TitleBar;
import com.selviro.transceiver.widget.CodeEdittext;
import com.selviro.transceiver.widget.MemberKeyboardView;

/**
 * 面对面建群
 */
public class FaceBuildGroupActivity extends BaseActivity<FaceBuildGroupPresenter> implements IFaceBuildGroupContract.View, CodeEdittext.OnTextInputListener {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.et_input)
    CodeEdittext etInput;
    @BindView(R.id.key_board)
    MemberKeyboardView keyBoard;


    @Override
    protected FaceBuildGroupPresenter createPresenter() {
        return new FaceBuildGroupPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_face_build_group;
    }

    @Override
    protected void init() {
        etInput.setOnTextInputListener(this);
        // Keypad input edits the field directly: onInput appends the key, and onDelete drops the
        // last character and does nothing on an empty field.
        keyBoard.setOnKeyListener(new MemberKeyboardView.OnKeyListener() {
            @Override
            public void onInput(String key) {
                etInput.append(key);

            }

            @Override
            public void onDelete() {
                String code = etInput.getText().toString();
                if (code.length() > 0) {
                    etInput.setText(code.substring(0, code.length() - 1));
                }
            }
        });
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.face_build_group);
    }

    @Override
    public void onComplete(String text) {
        // The full code comes from CodeEdittext's completion callback and goes to the presenter
        // unchanged.
        mPresenter.getData(text);
    }

    /**
     * 查询成功后跳转到加入群页面，群不存在时提示
     */
    @Override
    public void setData(JoinTalkGroupDto talkGroupMemberBean) {
        try {
            // A null DTO throws here and lands in the catch; the returned id itself is not used.
            talkGroupMemberBean.getId();
            showActivity(JoinTalkGroupActivity.class, etInput.getText().toString());
        } catch (NullPointerException e) {
            showToast(getString(R.string.noexist));
        }

    }

    @Override
    public void setMemberList(GetMemberListOfWtGroupDto talkGroupMemberBean) {

    }

}
