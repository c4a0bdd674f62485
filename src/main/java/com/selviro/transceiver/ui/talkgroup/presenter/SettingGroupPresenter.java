/*
 * Backs a group's settings screen. It can leave a group, delete a group, reload the member list,
 * and upload a new group avatar. The first three are fire-and-observe calls registered with
 * addDisposable that notify the view on success. uploadAvatar instead returns a chain for the
 * caller to run: first the file upload, then the avatar update that uses the uploaded file's id.
 */
package com.selviro.transceiver.ui.talkgroup.presenter;

import com.selviro.transceiver.account.FileItemDto;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.base.BaseObserver;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.bean.wtgroup.WtRoot;
import com.selviro.transceiver.helper.UploadHelper;
import com.selviro.transceiver.rxjava.RxJavaHelper;
import com.selviro.transceiver.ui.talkgroup.contract.ISettingGroupContract;
import com.selviro.transceiver.ui.talkgroup.model.GetMemberListOfWtGroupDto;

import java.io.File;
import java.util.List;

public class SettingGroupPresenter extends BasePresenter<ISettingGroupContract.View> implements ISettingGroupContract.Presenter {

    public SettingGroupPresenter(ISettingGroupContract.View baseView) {
        super(baseView);
    }

    @Override
    public void outGroupP(String id) {
        // outWtGroup and delWtGroup both take only the group id and differ only in the endpoint
        // and the view callback, outGroupV or delGroupV.
        addDisposable(apiServer.outWtGroup(id), new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {
                mView.outGroupV();
            }

        });
    }

    @Override
    public void delGroupP(String id) {
        addDisposable(apiServer.delWtGroup(id), new BaseObserver(mView) {
            @Override
            public void onSuccess(Object o) {
                mView.delGroupV();
            }

        });
    }

    @Override
    public void getData(String talkId, boolean isShow) {
        // isShow is forwarded to BaseObserver as the second argument.
        addDisposable(apiServer.getMemberListOfWtGroup(talkId, 0, 0), new BaseObserver(mView, isShow) {
            @Override
            public void onSuccess(Object o) {
                mView.setData(((BaseDTO<GetMemberListOfWtGroupDto>) o).getData());
            }


        });

    }


    @Override
    public RxJavaHelper<WtRoot> uploadAvatar(BaseActivity mContext, File res, String targetId) {
        // The chain is returned rather than passed to addDisposable, so the caller must subscribe
        // to it, and nothing is sent until it does.
        return UploadHelper.upload(mContext, res)
                .<List<FileItemDto>>convert2Data()
                .map(list -> {
                    // An empty upload result does not stop the chain. A fresh FileItemDto takes
                    // its place, so wtupdateAvatar still runs with that object's id. When there
                    // are several items, only the first is used.
                    if (list.isEmpty()) {
                        return new FileItemDto();
                    } else {
                        return list.get(0);
                    }
                })
                .flatMap(dto -> {
                    // The second request is only built once the upload has produced a FileItemDto.
                    // Its WtRoot data becomes the value of the returned chain.
                    return getServer().wtupdateAvatar(targetId, dto.getId()).<WtRoot>convert2Data().getObserver();
                });
    }
    

}
