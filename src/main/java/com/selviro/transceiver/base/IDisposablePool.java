/*
 * Declares how RxJava Disposable objects are added to a pool and how that pool is cleared.
 */
package com.selviro.transceiver.base;

import io.reactivex.disposables.Disposable;

public interface IDisposablePool {

    void addDisposable(Disposable disposable);

    void clearPool();

}
