/*
 * Sends a feedback entry, made of info and way, to the server. addSuggestion only composes
 * commonDto() onto the request and returns it, leaving the subscription to the caller.
 */
package com.selviro.transceiver.ui.slide.setting.presenter;

import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.rxjava.RxJavaHelper;
import com.selviro.transceiver.ui.slide.setting.contract.ISuggestionContract;

public class SuggestionPresenter extends BasePresenter<ISuggestionContract.View> implements ISuggestionContract.Presenter {

    public SuggestionPresenter(ISuggestionContract.View _view) {
        super(_view);
    }

    @Override
    public RxJavaHelper<Object> addSuggestion(String info, String way) {
        return getServer().addSuggestion(info, way).compose(commonDto());
    }
}
