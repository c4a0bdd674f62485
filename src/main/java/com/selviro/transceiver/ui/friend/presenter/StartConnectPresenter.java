/*
 * Presenter that starts a talk group from a name and a comma-separated participant string, and
 * hands the returned TalkGroupBean to the view.
 */
package com.selviro.transceiver.ui.friend.presenter;

import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.bean.TalkGroupBean;
import com.selviro.transceiver.ui.friend.contract.IStartConnectContract;

public class StartConnectPresenter extends BasePresenter<IStartConnectContract.View> implements IStartConnectContract.Presenter {


    public StartConnectPresenter(IStartConnectContract.View baseView) {
        super(baseView);
    }

    @Override
    public void startConnect(String name, String startConnectParticipates) {
        // Drops one leading comma: ",a,b" becomes "a,b", but ",,a" only becomes ",a". A null
        // string would throw here.
        if (startConnectParticipates.startsWith(",")) {
            startConnectParticipates = startConnectParticipates.substring(1);
        }
        // The observer is typed, so onSuccess receives BaseDTO without a cast.
        addDisposable(apiServer.startConnect(name, startConnectParticipates), new BaseObserver<BaseDTO<TalkGroupBean>>(mView) {
            @Override
            public void onSuccess(BaseDTO<TalkGroupBean> o) {
                mView.showTalkGroup(o.getData());
            }
        });
    }
}
