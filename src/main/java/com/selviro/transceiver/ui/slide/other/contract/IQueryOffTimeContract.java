/*
 * Declares a warranty query keyed by a serial number string, whose answer reaches the view through
 * setResult as a BaseDTO wrapping a String.
 */
package com.selviro.transceiver.ui.slide.other.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.base.dto.BaseDTO;

public interface IQueryOffTimeContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void  queryDeviceWarranty(String serialNo);

    }

    interface View extends BaseContract.BaseView {

        void setResult(BaseDTO<String> dto);
    }
}
