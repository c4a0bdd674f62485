package com.selviro.transceiver.base;

import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.net.ApiRetrofit;
import com.selviro.transceiver.net.NetConfig;
import com.selviro.transceiver.rxjava.RxJavaTrans;
import com.selviro.transceiver.server.ApiServer;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BasePresenter<V> implements BaseContract.BasePresenter<V> {
    protected V mView;
    protected ApiServer apiServer;
    /**
     * The current page for paged requests, starting at NetConfig.PAGE_FIRST.
     */
    protected int mPage = NetConfig.PAGE_FIRST;
    private CompositeDisposable mDisposables;

    public BasePresenter(V baseView) {
        attachView(baseView);
        apiServer = ApiRetrofit.getInstance().getApiService();
    }

    @Override
    public void attachView(V view) {
        mView = view;
    }

    /**
     * Cancels the running requests; a request added afterwards (e.g. a disconnect sent from
     * onDestroy) still runs, without a view.
     */
    @Override
    public void detachView() {
        mView = null;
        if (mDisposables != null) {
            mDisposables.dispose();
            // Set to null so that addDisposable makes a fresh container. A disposed
            // CompositeDisposable would dispose anything added to it at once.
            mDisposables = null;
        }
    }

    public ApiServer getServer() {
        return apiServer;
    }

    /**
     * Runs the request on io and delivers to the observer on the main thread. The observer is raw
     * because some callers declare a payload type other than the endpoint's.
     */
    @SuppressWarnings("unchecked")
    public void addDisposable(Observable<?> observable, BaseObserver observer) {
        // Created lazily, and created again after detachView.
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        // subscribeWith returns the observer itself, which is what the container tracks and
        // disposes.
        mDisposables.add(((Observable<Object>) observable).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith((BaseObserver<Object>) observer));
    }

    /**
     * Unwraps BaseDTO data, bound to the view's lifecycle when the view is an activity.
     */
    protected <T> ObservableTransformer<BaseDTO<T>, T> commonDto() {
        // A view that is not an activity passes null.
        return RxJavaTrans.commonDto(mView instanceof RxAppCompatActivity ? (RxAppCompatActivity) mView : null);
    }
}
