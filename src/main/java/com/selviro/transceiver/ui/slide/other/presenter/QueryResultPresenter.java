/*
 * Binds an IQueryResultContract view to BasePresenter and adds no requests or behavior of its own
 * beyond the constructor.
 */
package com.selviro.transceiver.ui.slide.other.presenter;

import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.ui.slide.other.contract.IQueryResultContract;

public class QueryResultPresenter extends BasePresenter<IQueryResultContract.View> implements IQueryResultContract.Presenter {

    public QueryResultPresenter(IQueryResultContract.View baseView) {
        super(baseView);
    }
}
