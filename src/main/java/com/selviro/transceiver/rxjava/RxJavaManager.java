/*
 * Holds per-screen stream settings that RxJavaHelper.manage copies onto a helper: a finally action
 * and a default error handler. The constructor keeps a weak reference to the Context only when one
 * is given and is not a destroyed Activity. Otherwise defError() builds a DefError handler that
 * skips every UI reaction. Setters return the manager so that calls can be chained.
 */
package com.selviro.transceiver.rxjava;

import android.app.Activity;
import android.content.Context;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class RxJavaManager {
    private Consumer<? extends Throwable> mOnError;
    private Action mFinallyAction;

    public Action getFinallyAction() {
        return mFinallyAction;
    }

    public Consumer<? super Throwable> getDefError() {
        return mDefError;
    }

    private Consumer<? super Throwable> mDefError;
    private final WeakReference<Context> mWr;

    public RxJavaManager(Context context) {
        // With a null reference, every DefError handler built from it returns early without
        // showing anything.
        if (context == null) {
            mWr = null;
        } else {
            if (context instanceof Activity) {
                // A destroyed Activity is treated like a missing Context so that no toast or
                // navigation targets it.
                if (((Activity) context).isDestroyed()) {
                    mWr = null;
                } else {
                    mWr = new WeakReference<>(context);
                }
            } else {
                mWr = new WeakReference<>(context);
            }

        }
    }

    public RxJavaManager defError(Consumer<? super Throwable> mDefError) {
        this.mDefError = mDefError;
        return this;
    }

    public RxJavaManager defError() {
        // The handler is created now but checks the reference again on each failure.
        this.mDefError = DefError.def(mWr);
        return this;
    }

    public RxJavaManager doFinally(Action mFinallyAction) {
        this.mFinallyAction = mFinallyAction;
        return this;
    }

    public void notCancelThisTime() {
        // This clears the stored action, so a later manage call attaches no finally step.
        this.doFinally(null);
    }

    public RxJavaManager doOnError(Consumer<? extends Throwable> mOnError) {
        this.mOnError = mOnError;
        return this;
    }
}
