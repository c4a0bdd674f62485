/*
 * Pairs the about-us view and presenter: the presenter loads data through getVersion(language) and
 * getIntro(), and results return through the view's setVersion and setIntro callbacks, not as
 * return values.
 */
package com.selviro.transceiver.ui.slide.setting.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.ui.slide.setting.model.AboutUsDto;
import com.selviro.transceiver.ui.slide.setting.model.VersionDto;

public interface IAboutUsContract {
    interface View extends BaseContract.BaseView {
        void setVersion(VersionDto dto);
        void setIntro(AboutUsDto dto);
    }

    interface Presenter extends BaseContract.BasePresenter<IAboutUsContract.View> {

        void getVersion(String language);

        void getIntro();
    }
}
