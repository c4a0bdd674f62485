/*
 * Backs the FM screen with two server requests and one device write. The list and collect requests
 * are returned as RxJavaHelper chains that the activity subscribes to, while play sends its
 * command at once through NotifyOrWriteUtil.
 */
package com.selviro.transceiver.ui.fm.presenter;

import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.bean.FMBean;
import com.selviro.transceiver.bean.ListWarpper;
import com.selviro.transceiver.ble.IssuedData;
import com.selviro.transceiver.ble.NotifyOrWriteUtil;
import com.selviro.transceiver.rxjava.RxJavaHelper;
import com.selviro.transceiver.ui.fm.contract.IFMContract;
import com.selviro.transceiver.util.FloatUtil;

import java.util.List;

public class FMPresenter extends BasePresenter<IFMContract.View>
        implements IFMContract.Presenter {
    public FMPresenter(IFMContract.View baseView) {
        super(baseView);
    }

    @Override
    public RxJavaHelper<List<FMBean>> getCommonlyFmbcList() {
        // Same endpoint and page size 20 as the saved-station screen, but this chain ends with
        // toMain() before the activity subscribes.
        return getServer().getCollectFmbcList(mPage, 20)
                .compose(commonDto())
                .map(ListWarpper::getList)
                .toMain();
    }

    @Override
    public RxJavaHelper<Boolean> collectOrCancelFm(boolean collected, String channel) {
        RxJavaHelper<BaseDTO<Object>> objectRxJavaHelper;
        // collected true sends a collect request and false a cancel; the success value is then
        // replaced by the flag itself, so the subscriber learns which action completed.
        if (collected) {
            objectRxJavaHelper = getServer().collectFmbc(channel + "");
        } else {
            objectRxJavaHelper = getServer().cancelCollectFmbc(channel + "");
        }
        return objectRxJavaHelper
                .compose(commonDto())
                .map(b -> collected);
    }

    @Override
    public void play(FMBean fmBean) {
        // The channel string is formatted with the "%.2f" pattern into a float, which is packed
        // with the fixed arguments 4 and 255 into the value written to the device.
        float mFM = FloatUtil.specificDecimalPlaces(fmBean.getChannel(), "%.2f");
        NotifyOrWriteUtil.writeData(IssuedData.fmSetting(4, mFM, 255));
    }
}
