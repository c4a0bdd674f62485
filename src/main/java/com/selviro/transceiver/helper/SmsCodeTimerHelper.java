/*
 * Runs a 60-second resend countdown on a TextView. The view is disabled and shows the remaining
 * seconds, then is re-enabled with the send label when the count reaches zero. An RxJava interval
 * ticks once a second and is composed with RxJavaTrans.common using the activity. Both the view
 * and the activity are held through weak references.
 */
package com.selviro.transceiver.helper;

import android.widget.TextView;

import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.rxjava.RxJavaTrans;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class SmsCodeTimerHelper {
    private  final static long MAX_SMS_CODE_TIME = 60L;
    private Disposable mDisposable;
    private final WeakReference<TextView> mWrShowView;
    private final WeakReference<BaseActivity> mWrLife;

    public SmsCodeTimerHelper(BaseActivity activity, TextView showView) {
        mWrShowView = new WeakReference<>(showView);
        mWrLife = new WeakReference<>(activity);
    }

    private TextView getShowView() {
        return mWrShowView.get();
    }

    private void endSendSmsCodeTimer() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (getShowView() != null) {
            getShowView().setEnabled(true);
            getShowView().setText(R.string.send_sms);
        }
    }


    /**
     * 1秒轮询一次, 最多轮询MAX_SMS_CODE_TIME秒, 小于等于0结束轮询
     */
    public void startSendSmsCodeTimer(BaseActivity mContext) {
        // Shows 60 at once, because the first interval tick arrives only after one second.
        showCountdown(mContext, MAX_SMS_CODE_TIME);
        startTimer(mContext);
    }

    private void startTimer(BaseActivity mContext) {
        // Tick n (0, 1, ...) maps to 59 - n: the first tick, after one second, shows 59, and tick
        // 59 gives 0, which ends the countdown at 60 seconds.
        Observable.interval(1, TimeUnit.SECONDS)
                .map(aLong -> MAX_SMS_CODE_TIME - aLong - 1L)
                .doOnSubscribe(disposable -> {
                    // Kept so that endSendSmsCodeTimer can stop the interval.
                    mDisposable = disposable;
                })
                .compose(RxJavaTrans.common(mWrLife.get()))
                .subscribe(aLong -> {
                    // At zero the subscription is disposed and the view restored, so no further
                    // ticks arrive.
                    if (aLong <= 0) {
                        endSendSmsCodeTimer();
                    } else {
                        showCountdown(mContext, aLong);
                    }
                });
    }

    public void showCountdown(BaseActivity mContext, long seconds) {
        // The view is checked on each tick because the weak reference may be cleared while the
        // timer runs.
        if (getShowView() != null) {
            getShowView().setText(String.format(ResHelper.getString(mContext, R.string.str_seconds_to_retry), String.valueOf(seconds)));
            getShowView().setEnabled(false);
        }
    }

}
