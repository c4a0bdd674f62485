/*
 * Contract for changing the password: the view hands old and new passwords to the presenter and is
 * told through alterSuccess once the request succeeds.
 */
package com.selviro.transceiver.ui.slide.selfinfo.contract;

import com.selviro.transceiver.base.BaseContract;

public interface IChangePwdContract {
    interface View extends BaseContract.BaseView {

        /**
         * 修改成功
         */
        void alterSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void changePwd(String pwdOld, String pwdNew);
    }

}
