package com.selviro.transceiver.base;

import android.util.Log;

import com.selviro.transceiver.MyApp;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.net.NetConfig;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of a BaseDTO response: code "0" goes to onSuccess, other codes to error() and then to
 * the view's onErrorCode; the view's loading indicator brackets the request.
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {
    protected BaseContract.BaseView view;
    /**
     * false skips showLoading at the start; hideLoading still runs at the end.
     */
    private final boolean isShowLoading;

    public BaseObserver(BaseContract.BaseView view) {
        this(view, true);
    }

    public BaseObserver(BaseContract.BaseView view, boolean isShowLoading) {
        this.view = view;
        this.isShowLoading = isShowLoading;
    }

    @Override
    protected void onStart() {
        if (view != null && isShowLoading) {
            view.showLoading();
        }
    }

    @Override
    public void onNext(T o) {
        // T must be a BaseDTO, or this cast throws ClassCastException.
        BaseDTO model = (BaseDTO) o;
        if (NetConfig.Code.SUCCESS.equals(model.getCode())) {
            onSuccess(o);
        } else if (error(model) && view != null) {
            view.onErrorCode(model);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("BaseObserver", "request failed", e);
        if (view != null) {
            view.hideLoading();
        }
        // Every transport failure shows the same fixed message; the throwable only goes to the
        // log.
        onError(MyApp.getInstance().getString(R.string.str_connect_fail));
    }

    @Override
    public void onComplete() {
        // Runs whatever the code was, even when loading was never shown.
        if (view != null) {
            view.hideLoading();
        }
    }

    public abstract void onSuccess(T o);

    public void onError(String msg) {
        if (view != null) {
            view.showError(msg);
        }
    }

    /**
     * Called for a response with an error code; true lets the view handle it by default.
     */
    public boolean error(BaseDTO model) {
        return true;
    }
}
