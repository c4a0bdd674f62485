package com.selviro.transceiver.ui.slide.setting.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.rxjava.RxJavaHelper;

public interface ISuggestionContract {
    interface View extends BaseContract.BaseView {}

    interface Presenter extends BaseContract.BasePresenter<ISuggestionContract.View> {

        /**
         * Sends a content and contact pair. The caller subscribes to the returned helper for the
         * outcome.
         */
        RxJavaHelper<Object> addSuggestion(String content, String contact);
    }
}
