/*
 * Pairs an empty presenter and view contract for the music player, adding nothing to the base
 * contract types.
 */
package com.selviro.transceiver.ui.music.contract;

import com.selviro.transceiver.base.BaseContract;

public interface IMusicPlayerContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
    }

    interface View extends BaseContract.BaseView {
    }
}
