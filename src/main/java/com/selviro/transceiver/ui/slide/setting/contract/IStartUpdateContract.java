/*
 * The presenter fetches version details for a language via getVersion and delivers the VersionDto
 * through the view's setVersion callback instead of returning it.
 */
package com.selviro.transceiver.ui.slide.setting.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.ui.slide.setting.model.VersionDto;

public interface IStartUpdateContract {
    interface View extends BaseContract.BaseView {
          void setVersion(VersionDto dto);
    }

    interface Presenter extends BaseContract.BasePresenter<IStartUpdateContract.View> {
        void getVersion(String language);
    }
}
