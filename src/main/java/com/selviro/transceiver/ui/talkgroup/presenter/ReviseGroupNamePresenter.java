/*
 * Renames a group on the server and calls updateNameSuccess on the view once the request succeeds,
 * ignoring the response body.
 */
package com.selviro.transceiver.ui.talkgroup.presenter;

import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.ui.talkgroup.contract.IReviseGroupNameContract;

public class ReviseGroupNamePresenter extends BasePresenter<IReviseGroupNameContract.View> implements IReviseGroupNameContract.Presenter {

    public ReviseGroupNamePresenter(IReviseGroupNameContract.View baseView) {
        super(baseView);
    }

    @Override
    public void setNameP(String id,String name) {

        // Sends the id and new name as given, with no check for an empty or unchanged name.
        addDisposable(apiServer.updateWtGroupName(id,name), new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {
                mView.updateNameSuccess();
            }


        });
    }

}
