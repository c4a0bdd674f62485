/*
 * Declares the language-change presenter, whose calls return RxJavaHelper streams that the caller
 * subscribes to, while the view adds nothing to BaseView.
 */
package com.selviro.transceiver.ui.slide.setting.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.rxjava.RxJavaHelper;
import com.selviro.transceiver.ui.slide.setting.model.LanguageDto;

import java.util.List;

public interface IChangeLanguageContract {
    interface View extends BaseContract.BaseView {}

    interface Presenter extends BaseContract.BasePresenter<IChangeLanguageContract.View> {

        int getIndex();

        RxJavaHelper<Object> changeLanguage(String lg);

        /**
         * Languages are fetched a page at a time, with page and limit passed through as given.
         */
        RxJavaHelper<List<LanguageDto>> queryLanguage(int page, int limit);
    }
}
