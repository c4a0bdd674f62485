/*
 * Produces the fast-call list without any server or device call: getFastCallData builds three
 * FriendBean entries in memory and passes them to the view in a single setFastCallData call.
 */
package com.selviro.transceiver.ui.fastcall.presenter;

import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.bean.FriendBean;
import com.selviro.transceiver.ui.fastcall.contract.IFastCallContract;

import java.util.ArrayList;
import java.util.List;

public class FastCallPresenter extends BasePresenter<IFastCallContract.View>
        implements IFastCallContract.Presenter {
    public FastCallPresenter(IFastCallContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getFastCallData() {
        List<FriendBean> list = new ArrayList<>();
        // Runs for i = 0, 1, 2; each index is appended to both the fixed name prefix and the fixed
        // digit string, so the third entry's name and number both end in 2.
        for (int i = 0; i < 3; i++) {
            FriendBean bean = new FriendBean("张三" + i);
            bean.setemail("12313112312" + i);
            list.add(bean);
        }
        mView.setFastCallData(list);
    }
}
