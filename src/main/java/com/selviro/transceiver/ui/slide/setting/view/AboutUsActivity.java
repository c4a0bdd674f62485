/*
 * Shows the about-us screen. init asks the presenter for the version and the intro, and the
 * presenter calls setVersion and setIntro back as each answer arrives. The two answers fill
 * separate text views, so their arrival order does not matter.
 */
package com.selviro.transceiver.ui.slide.setting.view;

import android.widget.TextView;

import butterknife.BindView;

import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.slide.setting.contract.IAboutUsContract;
import com.selviro.transceiver.ui.slide.setting.model.AboutUsDto;
import com.selviro.transceiver.ui.slide.setting.model.VersionDto;
import com.selviro.transceiver.ui.slide.setting.presenter.AboutUsPresenter;
import com.selviro.transceiver.view.TitleBar;

/**
 * Shows the latest version text and the about text.
 */
public class AboutUsActivity extends BaseActivity<AboutUsPresenter> implements IAboutUsContract.View {

    @BindView(R.id.vision)
    TextView vision;

    @BindView(R.id.title)
    TitleBar title;

    @BindView(R.id.us_content)
    TextView content;

    /**
     * Keeps the last intro after setIntro returns; only setIntro writes it.
     */
    AboutUsDto dto;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void init() {
        mPresenter.getVersion("ANDROID");
        mPresenter.getIntro();
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.about_us);
    }

    @Override
    protected AboutUsPresenter createPresenter() {
        return new AboutUsPresenter(this);
    }

    @Override
    public void setVersion(VersionDto _dto) {
        // The label and the remarks are joined with no separator, so any spacing must come from
        // the string resource or from the remarks text.
        vision.setText(getString(R.string.new_version) + _dto.getRemarks());
    }

    @Override
    public void setIntro(AboutUsDto _dto) {
        dto = _dto;
        content.setText(dto.getContent());
    }
}
