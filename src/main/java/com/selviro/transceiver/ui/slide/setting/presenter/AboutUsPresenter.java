/*
 * Fetches the about-us text and the latest app version for the about screen and hands each result
 * to the view. Each method builds a BaseObserver whose onSuccess unwraps the BaseDTO, casts its
 * data to the expected model and passes it on. addDisposable is then given the request together
 * with that observer. Nothing orders the two results, so either may reach the view first.
 */
package com.selviro.transceiver.ui.slide.setting.presenter;

import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.ui.slide.setting.contract.IAboutUsContract;
import com.selviro.transceiver.ui.slide.setting.model.AboutUsDto;
import com.selviro.transceiver.ui.slide.setting.model.VersionDto;

public class AboutUsPresenter extends BasePresenter<IAboutUsContract.View> implements IAboutUsContract.Presenter {

    public AboutUsPresenter(IAboutUsContract.View _view) {
        super(_view);
    }

    @Override
    public void getIntro() {
        BaseObserver baseObserver = new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {
                BaseDTO t = (BaseDTO) o;
                // The cast assumes the response data is an AboutUsDto; any other payload type
                // throws ClassCastException here.
                mView.setIntro((AboutUsDto) t.getData());
            }
        };

        addDisposable(apiServer.getAboutUs(), baseObserver);
    }

    @Override
    public void getVersion(String from) {
        BaseObserver baseObserver = new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {
                BaseDTO t = (BaseDTO) o;
                mView.setVersion((VersionDto) t.getData());
            }
        };
        addDisposable(apiServer.getLatestAppVersion(from), baseObserver);
    }
}
