/*
 * Supplies the saved-station screen. getData pushes nine freshly constructed FMBean objects
 * straight to the view, while the other two methods only build RxJavaHelper chains from server
 * calls and leave subscribing to the caller.
 */
package com.selviro.transceiver.ui.fm.presenter;

import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.bean.FMBean;
import com.selviro.transceiver.bean.ListWarpper;
import com.selviro.transceiver.rxjava.RxJavaHelper;
import com.selviro.transceiver.ui.fm.contract.ICollectFMContract;

import java.util.ArrayList;
import java.util.List;

public class CollectFMPresenter extends BasePresenter<ICollectFMContract.View>
        implements ICollectFMContract.Presenter {
    public CollectFMPresenter(ICollectFMContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getData() {
        List<FMBean> list = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            FMBean fmBean = new FMBean();
            list.add(fmBean);
        }
        mView.setData(list);
    }

    @Override
    public RxJavaHelper<List<FMBean>> getCollectFmbcList() {
        // Requests page mPage with page size 20, passes the response through commonDto(), then
        // maps the wrapper to its inner list.
        return getServer().getCollectFmbcList(mPage, 20)
                .compose(commonDto())
                .map(ListWarpper::getList);
    }

    @Override
    public RxJavaHelper<Object> cancelCollectFm(FMBean fmBean) {
        // Only the station's channel is sent; the caller receives the commonDto() result and uses
        // it just as a success signal.
        return getServer().cancelCollectFmbc(fmBean.getChannel())
                .compose(commonDto());
    }
}
