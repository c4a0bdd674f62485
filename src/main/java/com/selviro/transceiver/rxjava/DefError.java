/*
 * Turns a stream failure into a user-facing reaction through a Context held by weak reference. A
 * CodeException with a token-error or not-logged-in code opens the login flow, and the
 * CANNOT_GET_DEF_FAMILY code is ignored. Any other code shows a short toast, taken from a mapped
 * string resource or, failing that, from the exception message. HTTP and socket failures show a
 * connection-failure toast, and anything else is thrown back out. When the reference or its
 * Context is gone, the UI reactions are skipped.
 */
package com.selviro.transceiver.rxjava;

import android.content.Context;
import android.util.Log;

import com.selviro.transceiver.R;
import com.selviro.transceiver.exception.CodeException;
import com.selviro.transceiver.net.NetConfig;
import com.selviro.transceiver.net.NetErrorInfo;
import com.selviro.transceiver.ui.login.view.LoginActivity;
import com.selviro.transceiver.util.ToastTool;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.net.SocketException;

import retrofit2.HttpException;

/**
 * 全局异常处理
 *
 */
public class DefError {
    /**
     * 网络问题,或者接口异常
     *
     * @param wr
     */
    public static Consumer<? super Throwable> def(WeakReference<Context> wr) {
        // Each call returns a fresh handler that captures the given reference; it never holds a
        // strong reference to the Context.
        return throwable -> {
            if (throwable instanceof CodeException) {
                CodeException  ce   = (CodeException ) throwable;
                switch (ce.getCode()) {
                    case NetConfig.Code.TOKEN_ERROR:
                    case NetConfig.Code.UNLOGIN:
                        // The Context may have been collected after the stream started, so it is
                        // checked again at the moment of the failure.
                        if (wr == null || wr.get() == null) {
                            return;
                        }
                        LoginActivity.need2login(wr.get());
                        return;
                    // This code ends handling with no toast and no navigation.
                    case NetConfig.Code.CANNOT_GET_DEF_FAMILY:
                        return;
                    default:
                        break;
                }

                if (wr == null || wr.get() == null) {
                    return;
                }
                int rid = NetErrorInfo.getError(wr.get(), ce.getCode());
                // A result of -1 means the code has no mapped resource, so the exception's own
                // message is shown instead.
                if (rid == -1) {
                    Log.e("showNormalShort", "def: " + ce.getMessage());
                    ToastTool.showNormalShort(wr.get(), ce.getMessage());
                } else {
                    Log.e("showNormalShort", "def2: " + rid);
                    ToastTool.showNormalShort(wr.get(), rid);
                }
                return;
            }

            if (throwable instanceof HttpException || throwable instanceof SocketException) {
                if (wr == null || wr.get() == null) {
                    return;
                }
                ToastTool.showNormalShort(wr.get(), R.string.str_connect_fail);
                return;
            }

            // Unrecognised failures are not swallowed; checked ones are wrapped so that only a
            // RuntimeException leaves the handler.
            if (throwable instanceof RuntimeException) {
                throw (RuntimeException) throwable;
            }
            throw new RuntimeException(throwable);
        };
    }
}
