/*
 * Presenter that fetches the registration agreement and returns it as a helper, leaving
 * subscription and disposal to the caller rather than to view callbacks.
 */
package com.selviro.transceiver.ui.login.presenter;

import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.rxjava.RxJavaHelper;
import com.selviro.transceiver.ui.login.contract.IAgreementContract;
import com.selviro.transceiver.ui.login.model.RegisterAgreementDto;

public class AgreementPresenter extends BasePresenter<IAgreementContract.View> implements IAgreementContract.Presenter {
    public AgreementPresenter(IAgreementContract.View baseView) {
        super(baseView);
    }

    @Override
    public RxJavaHelper<RegisterAgreementDto> queryAgreement() {
        // commonDto() adapts the server call into the RxJavaHelper of RegisterAgreementDto that
        // the caller subscribes to.
        return getServer().getRegAgreement().compose(commonDto());
    }
}
