/*
 * Wraps an RxJava Observable in a fluent builder whose state is the current stream, the
 * subscription's Disposable and a default error handler. Factories such as with, create, zip and
 * merge build a helper. Calls that keep the item type (scheduler switches, doFinally, log,
 * doOnNext) replace mObserver on the same helper and return it. Calls that change the type (map,
 * flatMap, convert2Data, thenTo, convertList, compose) return a new helper that carries neither
 * the error handler nor the Disposable. defError or manage must therefore come after the last
 * type-changing call and before the one-argument subscribe.
 */
package com.selviro.transceiver.rxjava;

import android.os.Looper;

import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.bean.ListWarpper;
import com.selviro.transceiver.exception.CodeException;
import com.selviro.transceiver.exception.MethodException;
import com.selviro.transceiver.net.NetConfig;
import com.selviro.transceiver.net.NetErrorInfo;
import com.selviro.transceiver.util.LogLog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RxJavaHelper<T> {

    /**
     * Reassigned by each same-type operator call, so the order of calls is the order of operators.
     */
    private Observable<T> mObserver;
    /**
     * Null until a subscribe call; a second subscribe overwrites it, losing the earlier handle.
     */
    private Disposable mDisposable;
    /**
     * Read only by the one-argument subscribe.
     */
    private Consumer<? super Throwable> mDefError;

    public Disposable getDisposable() {
        return mDisposable;
    }

    public Observable<T> getObserver() {
        return mObserver;
    }

    public void setObserver(Observable<T> observer) {
        mObserver = observer;
    }

    public RxJavaHelper(Observable<T> observable) {
        mObserver = observable;
    }

    /**
     * 针对需要多个同时间处理的内容
     *
     * @param rxJavaHelper1
     * @param rxJavaHelper2
     * @return
     */
    public static <D, R> RxJavaHelper<Object> merge(RxJavaHelper<D> rxJavaHelper1, RxJavaHelper<R> rxJavaHelper2) {
        // Items from both streams are interleaved as they arrive, so the element type widens to
        // Object.
        return with(Observable.merge(rxJavaHelper1.getObserver(), rxJavaHelper2.getObserver()));
    }

    /**
     * 同时执行
     *
     * @param o1
     * @param o2
     * @param zipper
     * @param <D>
     * @param <R>
     * @param <B>
     * @return
     */
    public static <D, R, B> RxJavaHelper<B> zip(Observable<D> o1, Observable<R> o2, BiFunction<? super D, ? super R, ? extends B> zipper) {
        // The nth items of each stream are paired, so the result ends when the shorter source
        // completes.
        return with(Observable.zip(o1, o2, zipper));
    }

    public static <T> RxJavaHelper<T> with(Observable<T> observer) {
        return new RxJavaHelper<>(observer);
    }

    public static <T> RxJavaHelper<T> create(ObservableOnSubscribe<T> source) {
        return with(Observable.create(source));
    }

    /**
     * Emits the single value and then completes.
     */
    public static <T> RxJavaHelper<T> with(T t) {
        return with(Observable.just(t));
    }

    public static <T> RxJavaHelper<T> empty() {
        return with(Observable.empty());
    }

    public static <T> RxJavaHelper<T> error(CodeException error) {
        return with(Observable.error(error));
    }


    public RxJavaHelper<T> defError(Consumer<? super Throwable> onError) {
        mDefError = onError;
        return this;
    }

    public RxJavaHelper<T> subscribe(Consumer<T> observer) {
        // Precondition: a default error handler must have been set on this helper, either through
        // defError or manage.
        if (mDefError == null) {
            throw MethodException.def("必须要对异常进行处理");
        }
        mDisposable = mObserver.subscribe(observer, mDefError);
        return this;
    }

    public RxJavaHelper<T> subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        mDisposable = mObserver.subscribe(onNext, onError);
        return this;
    }

    public RxJavaHelper<T> subscribe(Consumer<? super T> next, Consumer<? super Throwable> error, Action complete) {
        mDisposable = mObserver.subscribe(next, error, complete);
        return this;
    }

    /**
     * With RxJava, the subscribeOn nearest the source wins, so a second from* call does not move
     * the upstream work again.
     */
    public RxJavaHelper<T> fromIo() {
        mObserver = mObserver.subscribeOn(Schedulers.io());
        return this;
    }

    public RxJavaHelper<T> fromNewThread() {
        mObserver = mObserver.subscribeOn(Schedulers.newThread());
        return this;
    }

    public RxJavaHelper<T> fromMain() {
        mObserver = mObserver.subscribeOn(AndroidSchedulers.mainThread());
        return this;
    }

    public RxJavaHelper<T> fromLooper(Looper looper) {
        mObserver = mObserver.subscribeOn(AndroidSchedulers.from(looper));
        return this;
    }

    /**
     * observeOn only moves operators and consumers added after it, so to* calls should follow the
     * work meant for the background.
     */
    public RxJavaHelper<T> toIo() {
        mObserver = mObserver.observeOn(Schedulers.io());
        return this;
    }

    public RxJavaHelper<T> toMain() {
        mObserver = mObserver.observeOn(AndroidSchedulers.mainThread());
        return this;
    }

    public RxJavaHelper<T> toLooper(Looper looper) {
        mObserver = mObserver.observeOn(AndroidSchedulers.from(looper));
        return this;
    }

    /**
     * The new helper starts with no error handler; set it after this call.
     */
    public <R> RxJavaHelper<R> map(Function<? super T, ? extends R> mapper) {
        return new RxJavaHelper<R>(mObserver.map(mapper));
    }

    public <R> RxJavaHelper<R> flatMap(Function<? super T, ObservableSource<? extends R>> mapper) {
        return new RxJavaHelper<R>(mObserver.flatMap(mapper));
    }

    public RxJavaHelper<T> doFinally(Action onFinally) {
        mObserver = mObserver.doFinally(onFinally);
        return this;
    }

    public RxJavaHelper<T> log() {
        // The item passes through unchanged; logging happens on whichever thread delivers it.
        mObserver = mObserver.map(e -> {
            LogLog.log(e);
            return e;
        });
        return this;
    }

    public RxJavaHelper<T> doOnNext(Consumer<T> doOnNext) {
        mObserver = mObserver.doOnNext(doOnNext);
        return this;
    }

    /**
     * 出错时改用 fallback 返回的 Observable
     *
     * @param fallback
     * @return
     */
    public RxJavaHelper<T> onErrorResumeNext(Function<Throwable, ObservableSource<T>> fallback) {
        // The fallback receives the failure and decides which stream replaces the rest of this
        // one.
        mObserver = mObserver.onErrorResumeNext(fallback);
        return this;
    }

    public static <T> RxJavaHelper<T> just(Observable<T> observable) {
        return new RxJavaHelper<T>(observable);
    }

    final public <R> RxJavaHelper<R> convert2Data() {
        return convert2Data(false);
    }

    /**
     * Code "0" unwraps the data; any other code throws a CodeException unless error2Continue is
     * true, in which case the data is still returned, or, without data, the code's CodeException
     * is thrown.
     */
    final public <R> RxJavaHelper<R> convert2Data(boolean error2Continue) {
        // A failure thrown inside map ends the stream and reaches the subscriber's error handler,
        // such as DefError.
        return new RxJavaHelper<R>(mObserver.map(e -> {
            // Items that are not BaseDTO fail the stream with a MethodException.
            if (!(e instanceof BaseDTO)) {
                throw (MethodException.def("不支持"));
            }

            BaseDTO baseDTO = ((BaseDTO) e);
            // The constant is the receiver of equals, so a null code counts as failure and does
            // not throw.
            if (NetConfig.Code.SUCCESS.equals(baseDTO.getCode())) {
                Object data = baseDTO.getData();
                if (data == null) {
                    // A success without data still fails here, unlike RxJavaTrans.convertData,
                    // which substitutes an empty string.
                    throw (CodeException.getDef("debug：服务器返回为null"));
                }
                return (R) data;
            }
            if (!error2Continue) {
                // The message comes from NetErrorInfo.getError(code), and the raw code is kept in
                // the exception.
                throw (new CodeException(NetErrorInfo.getError(baseDTO.getCode()), baseDTO.getCode(), true));
            } else {
                Object data = baseDTO.getData();
                if (data == null) {
                    throw (new CodeException(NetErrorInfo.getError(baseDTO.getCode()), baseDTO.getCode(), true));
                }
                return (R) data;
            }
        }));
    }

    /**
     * 先执行这个Obseverable, 再执行下一个
     *
     * @param rxJavaHelper
     * @param <R>
     * @return
     */
    public <R> RxJavaHelper<R> thenTo(RxJavaHelper<R> rxJavaHelper) {
        // The other helper's stream is subscribed once per item of this one. For example, three
        // items run it three times, while an empty stream never runs it.
        return new RxJavaHelper<R>(mObserver.flatMap(e -> {
            return rxJavaHelper.getObserver();
        }));
    }

    public RxJavaHelper<T> doOnError(Consumer<Throwable> throwable) {
        mObserver = mObserver.doOnError(throwable);
        return this;
    }

    public <R> RxJavaHelper<List<R>> convertList() {
        return map(o -> {
            // Only ListWarpper items are unwrapped; any other item fails the stream through
            // MethodException.unSupport.
            if (o instanceof ListWarpper) {
                return ((ListWarpper) o).getList();
            }
            throw MethodException.unSupport();
        });
    }

    public <R> RxJavaHelper<R> compose(ObservableTransformer<T, R> transformer) {
        // As with map, the result is a new helper without the error handler.
        return with(mObserver.compose(transformer));
    }

    /**
     * A null manager leaves the helper untouched.
     */
    public RxJavaHelper<T> manage(RxJavaManager rxJavaManager) {
        if (rxJavaManager == null) {
            return this;
        }

        // Only non-null settings are copied, so a handler set earlier with defError is not cleared
        // by a manager that has none.
        if (rxJavaManager.getFinallyAction() != null) {
            // The action runs once the stream completes, fails or is disposed.
            doFinally(rxJavaManager.getFinallyAction());
        }

        if (rxJavaManager.getDefError() != null) {
            defError(rxJavaManager.getDefError());
        }
        return this;
    }


}
