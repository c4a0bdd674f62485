/*
 * Agreement screen contract: the view adds no callbacks, so the result of queryAgreement reaches
 * the caller only through the returned helper.
 */
package com.selviro.transceiver.ui.login.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.rxjava.RxJavaHelper;
import com.selviro.transceiver.ui.login.model.RegisterAgreementDto;

public interface IAgreementContract {
    interface View extends BaseContract.BaseView {

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        RxJavaHelper<RegisterAgreementDto> queryAgreement();
    }
}
