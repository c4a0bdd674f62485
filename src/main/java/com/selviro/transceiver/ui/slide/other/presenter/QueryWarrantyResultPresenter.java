/*
 * Binds an IQueryWarrantyResultContract view to BasePresenter. The only code is a constructor that
 * passes the view to the superclass.
 */
package com.selviro.transceiver.ui.slide.other.presenter;

import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.ui.slide.other.contract.IQueryWarrantyResultContract;

public class QueryWarrantyResultPresenter extends BasePresenter<IQueryWarrantyResultContract.View> implements IQueryWarrantyResultContract.Presenter {

    public QueryWarrantyResultPresenter(IQueryWarrantyResultContract.View baseView) {
        super(baseView);
    }
}
