/*
 * Presenter that builds, but does not run, the requests for searching users and for sending a
 * friend request; each method returns the chain for the caller to subscribe to and handle.
 */
package com.selviro.transceiver.ui.friend.presenter;

import com.selviro.transceiver.account.UserAccountBean;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.bean.ListWarpper;
import com.selviro.transceiver.rxjava.RxJavaHelper;
import com.selviro.transceiver.ui.friend.contract.ISearchContract;

import java.util.List;

public class SearchPresenter extends BasePresenter<ISearchContract.View> implements ISearchContract.Presenter {


    public SearchPresenter(ISearchContract.View baseView) {
        super(baseView);
    }


    @Override
    public RxJavaHelper<List<UserAccountBean>> getUserList(String search) {
        // mPage comes from the base presenter; commonDto yields a ListWarpper, which is reduced to
        // its list.
        return getServer().getUserList(search, mPage, 20)
                .compose(commonDto())
                .map(ListWarpper::getList);
    }

    @Override
    public RxJavaHelper<Object> initiateFriendRequest(UserAccountBean userAccountBean) {
        return getServer().initiateFriendRequest(userAccountBean.getId())
                .compose(commonDto());
    }
}
