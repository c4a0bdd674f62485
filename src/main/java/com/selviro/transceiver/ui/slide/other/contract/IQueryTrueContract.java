package com.selviro.transceiver.ui.slide.other.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.base.dto.BaseDTO;

/**
 * checkDevice and isActivate both report back through one setResult call.
 */
public interface IQueryTrueContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void checkDevice(String imei);

        void isActivate(String serialNo);
    }

    interface View extends BaseContract.BaseView {

        /**
         * The imei is handed back with the result so the view knows which query it
         * answers.
         */
        void setResult(BaseDTO<String> dto, String imei);
    }
}
