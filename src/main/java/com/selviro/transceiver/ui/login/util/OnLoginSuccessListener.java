/*
 * Receives the outcome of a Facebook login: success with its result, cancellation, or an SDK
 * error.
 */
package com.selviro.transceiver.ui.login.util;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

public interface OnLoginSuccessListener {

    void OnSuccess(LoginResult loginResult);

    void onCancel();

    void onError(FacebookException error);
}
