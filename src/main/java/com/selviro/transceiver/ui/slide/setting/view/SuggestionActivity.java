/*
 * Collects user feedback: a suggestion text and a contact that must be a phone number or an email.
 * A text watcher keeps a "n/300" counter beside the suggestion box. Commit first runs
 * ViewHelper.checkTextViewEmpty on the suggestion box alone. The contact field is then checked by
 * hand, and the presenter sends both values. A successful reply shows a toast and closes the
 * activity.
 */
package com.selviro.transceiver.ui.slide.setting.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.helper.OnCheckTextViewListener;
import com.selviro.transceiver.helper.ViewHelper;
import com.selviro.transceiver.ui.slide.setting.contract.ISuggestionContract;
import com.selviro.transceiver.ui.slide.setting.presenter.SuggestionPresenter;
import com.selviro.transceiver.util.StringUtil;
import com.selviro.transceiver.view.TitleBar;

import java.util.List;

public class SuggestionActivity extends BaseActivity<SuggestionPresenter> implements ISuggestionContract.View {
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.suggestion)
    EditText suggestion;
    @BindView(R.id.length)
    TextView length;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.commit)
    MaterialButton commit;

    @Override
    protected SuggestionPresenter createPresenter() {
        return new SuggestionPresenter(this);
    }

    @Override
    protected void init() {
        initListener();
    }

    private void initListener() {
        suggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current character count, for example 12 characters gives
                // "12/300".
                length.setText(String.format("%s/300", suggestion.getText().toString().length()));
                // The colour turns red only when the length equals exactly 300, so 299 shows in
                // deep gray and 300 shows in red.
                if (suggestion.getText().toString().length() == 300) {
                    length.setTextColor(getResources().getColor(R.color.bt_red));
                } else {
                    length.setTextColor(getResources().getColor(R.color.deep_gray));
                }
            }
        });
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.suggestion);
    }

    @OnClick(R.id.commit)
    public void onViewClicked() {
        ViewHelper.checkTextViewEmpty(new OnCheckTextViewListener() {
            @Override
            public boolean onCheckEmpty(TextView v) {
                // An empty suggestion box shows its own hint text as the toast.
                toast(v.getHint().toString());
                return false;
            }

            @Override
            public void onNoEmpty(List<String> vals) {
                String s = phone.getText().toString().trim();
                // vals.get(0) is read as the suggestion text, since the suggestion box is the only
                // view passed to the check; text shorter than four characters is rejected.
                if (vals.get(0).length() < 4) {
                    toast(R.string.content_dis_4_error);

                } else if (TextUtils.isEmpty(s) || s.length() < 4 || (!StringUtil.isEmail(s) && !StringUtil.isNumeric(s))) {
                    // Reached when the trimmed contact is empty, shorter than four characters, or
                    // neither an email nor numeric by StringUtil; for example "123" fails on
                    // length before its format is checked.
                    toast(R.string.phone_please_correct);
                } else {
                    // manage(getManager()) ties the request to this activity; this subscriber
                    // handles only the success result, by showing a toast and finishing.
                    mPresenter.addSuggestion(vals.get(0), s).manage(getManager()).subscribe(o -> {
                        toast(R.string.str_success_feedback);
                        finish();
                    });
                }
            }
        }, suggestion);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_suggestion;
    }
}
