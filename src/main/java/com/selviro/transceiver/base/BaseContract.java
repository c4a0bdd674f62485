/*
 * Defines the presenter and view contracts for screens: a presenter attaches to and detaches from
 * its view, and the view shows loading states, error messages and server error codes.
 */
package com.selviro.transceiver.base;

import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.base.dto.BaseDataDTO;

public interface BaseContract {

    interface BasePresenter<T>{
        void attachView(T view);
        void detachView();
    }

    interface BaseView {
        void showLoading();
        void hideLoading();
        void showError(String msg);
        void showError(int msg);
        void onErrorCode(BaseDTO<BaseDataDTO> model);
    }

}
