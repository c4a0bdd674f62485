/*
 * Loads the current user's group list and enters a chosen group. Each call goes through
 * addDisposable, and the view gets the result only on success.
 */
package com.selviro.transceiver.ui.talkgroup.presenter;

import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.base.dto.BaseListDto;
import com.selviro.transceiver.bean.TalkGroupBean;
import com.selviro.transceiver.ui.talkgroup.contract.IMyTalkGroupContract;

public class MyTalkGroupPresenter extends BasePresenter<IMyTalkGroupContract.View> implements IMyTalkGroupContract.Presenter {

    public MyTalkGroupPresenter(IMyTalkGroupContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getTalkGroupList(boolean isShow) {
        // isShow goes to BaseObserver unchanged, with the fixed values 1 and 10. setTalkList
        // receives the inner list taken from the BaseListDto.
        addDisposable(apiServer.getWtGroupList(1, 10), new BaseObserver<BaseDTO<BaseListDto<TalkGroupBean>>>(mView, isShow) {

            @Override
            public void onSuccess(BaseDTO<BaseListDto<TalkGroupBean>> o) {
                mView.setTalkList(o.getData().getList());
            }
        });
    }

    @Override
    public void enterWtGroup(TalkGroupBean wtGroupBean) {
        // Only the bean's id is sent. On success the same bean object, not anything from the
        // response, is passed to gotoGroup.
        addDisposable(apiServer.enterWtGroup(wtGroupBean.getId()), new BaseObserver<BaseDTO<String>>(mView) {

            @Override
            public void onSuccess(BaseDTO<String> o) {
                mView.gotoGroup(wtGroupBean);
            }
        });
    }

}
