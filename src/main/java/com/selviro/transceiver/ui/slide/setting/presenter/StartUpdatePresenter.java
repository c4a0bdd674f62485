/*
 * Fetches the latest app version for the given platform and passes it to the view's setVersion.
 * The observer unwraps the BaseDTO and casts its data to VersionDto, so a different payload type
 * fails at that cast. addDisposable is given the request together with that observer.
 */
package com.selviro.transceiver.ui.slide.setting.presenter;

import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.ui.slide.setting.contract.IStartUpdateContract;
import com.selviro.transceiver.ui.slide.setting.model.VersionDto;

public class StartUpdatePresenter extends BasePresenter<IStartUpdateContract.View> implements IStartUpdateContract.Presenter {

    public StartUpdatePresenter(IStartUpdateContract.View _view) {
        super(_view);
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
