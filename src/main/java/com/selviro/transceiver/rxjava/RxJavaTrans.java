/*
 * Provides ObservableTransformers for Observable.compose that fix threading and response
 * unwrapping. io2Main subscribes upstream on the IO scheduler and delivers on the Android main
 * thread. commonDto also unwraps each BaseDTO through convertData, which fails the stream on a
 * non-success code, and binds to the given Activity's lifecycle when one is passed.
 * commonDtoNoThread is the same but adds no observeOn, so downstream work stays on the IO thread
 * that emitted. common applies the threading and lifecycle binding without unwrapping.
 */
package com.selviro.transceiver.rxjava;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.exception.CodeException;
import com.selviro.transceiver.net.NetConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxJavaTrans {

    public static <T> ObservableTransformer<T, T> io2Main() {
        return tObservable -> tObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<BaseDTO<T>, T> commonDto(RxAppCompatActivity activity) {
        return observable -> {
            Observable<T> tObservable = observable
                    .subscribeOn(Schedulers.io())
                    .map(RxJavaTrans::convertData);
            if (activity != null) {
                // The RxLifecycle binding ends the stream at the matching lifecycle event, so no
                // item reaches a finished screen.
                tObservable = tObservable.compose(activity.bindToLifecycle());
            }
            // The switch to the main thread comes last, so only the subscriber's callbacks run
            // there.
            return tObservable.observeOn(AndroidSchedulers.mainThread());
        };
    }

    public static <T> ObservableTransformer<BaseDTO<T>, T> commonDtoNoThread(RxAppCompatActivity activity) {
        return observable -> {
            Observable<T> tObservable = observable
                    .subscribeOn(Schedulers.io())
                    .map(RxJavaTrans::convertData);
            // A null activity gives the unwrapped IO-thread stream with no lifecycle binding.
            if (activity !=null){
                return tObservable.compose(activity.bindToLifecycle());
            } else {
                return tObservable;
            }
        };
    }

    public static <T> ObservableTransformer<T, T> common(RxAppCompatActivity activity) {
        return observable -> {
            Observable<T> tObservable = observable
                    .subscribeOn(Schedulers.io());
            if (activity != null) {
                tObservable = tObservable.compose(activity.bindToLifecycle());
            }
            return tObservable.observeOn(AndroidSchedulers.mainThread());
        };
    }

    /**
     * Only code "0" counts as success; any other code fails the stream with a CodeException built
     * from the response. A success without data (a call that returns nothing) gives "", as RxJava
     * takes no null item.
     */
    @SuppressWarnings("unchecked")
    private static <T> T convertData(BaseDTO<T> res) {
        // The constant is the receiver of equals, so a null code counts as failure and does not
        // throw.
        if (NetConfig.Code.SUCCESS.equals(res.getCode())) {
            return res.getData() != null ? res.getData() : (T) "";
        } else {
            throw new CodeException(res);
        }
    }
}
