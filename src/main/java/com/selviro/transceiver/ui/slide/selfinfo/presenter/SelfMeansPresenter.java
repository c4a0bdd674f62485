/*
 * Builds profile streams for the caller to subscribe to. For the avatar, the file is uploaded, the
 * first returned file item is chosen, its id is sent to the server as the new avatar, and the
 * updated account comes back. getUserInfo wraps the server fetch with commonDto.
 */
package com.selviro.transceiver.ui.slide.selfinfo.presenter;

import com.selviro.transceiver.account.FileItemDto;
import com.selviro.transceiver.account.UserAccountBean;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.helper.UploadHelper;
import com.selviro.transceiver.rxjava.RxJavaHelper;
import com.selviro.transceiver.ui.slide.selfinfo.contract.ISelfMeansContract;

import java.io.File;
import java.util.List;

public class SelfMeansPresenter extends BasePresenter<ISelfMeansContract.View>
        implements ISelfMeansContract.Presenter {

    public SelfMeansPresenter(ISelfMeansContract.View baseView) {
        super(baseView);
    }

    @Override
    public RxJavaHelper<UserAccountBean> uploadAvatar(BaseActivity context, String path) {
        return UploadHelper.upload(context, new File(path))
                .<List<FileItemDto>>convert2Data()
                .map(fileItems -> {
                    // An empty upload result falls back to a fresh FileItemDto, so updateAvatar is
                    // still called, with whatever id a new FileItemDto holds.
                    if (!fileItems.isEmpty()) return fileItems.get(0);
                    return new FileItemDto();
                })
                .flatMap(itemDto -> {
                    // getObserver() yields the stream from the inner helper, which flatMap chains
                    // onto, so the final account comes from updateAvatar.
                    RxJavaHelper<UserAccountBean> helper = getServer().updateAvatar(itemDto.getId()).convert2Data();
                    return helper.getObserver();
                })
                ;

    }

    @Override
    public RxJavaHelper<UserAccountBean> getUserInfo() {
        return getServer().getUserInfo()
                .compose(commonDto());
    }
}
