/*
 * Declares a no-argument request for a warranty list, whose answer reaches the view through
 * wantRepairList as a list of WantRepairListBean items.
 */
package com.selviro.transceiver.ui.slide.other.contract;

import com.selviro.transceiver.base.BaseContract;
import com.selviro.transceiver.ui.slide.other.model.WantRepairListBean;

import java.util.List;

public interface IWantRepairListContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getWarrantyList();

    }

    interface View extends BaseContract.BaseView {

        void wantRepairList(List<WantRepairListBean> list);

    }

}
