/*
 * Presenter for the music player screen: it only passes its view to the base presenter and adds no
 * behaviour of its own, so the activity writes device commands directly.
 */
package com.selviro.transceiver.ui.music.presenter;

import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.ui.music.contract.IMusicPlayerContract;

public class MusicPlayerPresenter extends BasePresenter<IMusicPlayerContract.View> implements IMusicPlayerContract.Presenter {
    /**
     * 构造器
     *
     * @param baseView view层
     */
    public MusicPlayerPresenter(IMusicPlayerContract.View baseView) {
        super(baseView);
    }
}
