/*
 * Shows short toasts from any thread. Each show call wraps its message, either text or a string
 * resource id, in a one-item RxJava Observable that is observed on the Android main thread, where
 * the toast is built and shown.
 */
package com.selviro.transceiver.helper;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ToastHelper {

    public static void show(Context mContext, String msg) {
        // A null text is dropped before anything is scheduled; the resource-id overload has no
        // such check.
        if (msg == null) return;
        Log.e("ddsadas", "show: Toast.makeText" );
        Observable.just(msg)
                .compose(observable -> observable.observeOn(AndroidSchedulers.mainThread()))
                .subscribe(it -> Toast.makeText(mContext, it, Toast.LENGTH_SHORT).show());
    }

    public static void show(Context mContext, int msgResId) {
        Log.e("ddsadas", "show: Toast.makeText" );
        Observable.just(msgResId)
                .compose(observable -> observable.observeOn(AndroidSchedulers.mainThread()))
                .subscribe(it -> Toast.makeText(mContext, it, Toast.LENGTH_SHORT).show());
    }
}
