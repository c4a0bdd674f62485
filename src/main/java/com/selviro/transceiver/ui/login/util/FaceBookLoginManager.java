/*
 * Wraps the Facebook SDK login in a lazily created singleton. initFaceBook creates a
 * CallbackManager and registers a callback with the SDK's LoginManager that forwards success,
 * cancel and error to the caller's OnLoginSuccessListener. faceBookLogin then starts the login
 * with only the public_profile read permission. The host activity must pass its onActivityResult
 * arguments to setOnActivityResult so the stored CallbackManager can deliver the outcome. The
 * CallbackManager is static and is replaced on every initFaceBook call, so only the most recent
 * registration receives results.
 */
package com.selviro.transceiver.ui.login.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

public class FaceBookLoginManager {

    private static FaceBookLoginManager sInstance;
    /**
     * Stays null until initFaceBook runs; until then setOnActivityResult drops every result.
     */
    private static CallbackManager mFaceBookCallBack;

    private FaceBookLoginManager() {

    }


    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static FaceBookLoginManager getInstance() {
        if (sInstance == null) {
            synchronized (FaceBookLoginManager.class) {
                if (sInstance == null) {
                    sInstance = new FaceBookLoginManager();
                }
            }
        }

        return sInstance;
    }

    public void faceBookLogin(Context context) {
        // The cast requires the caller to pass an Activity; any other Context throws
        // ClassCastException.
        LoginManager.getInstance().logInWithReadPermissions((Activity) context,
                Arrays.asList("public_profile"));
    }


    public void initFaceBook(final Context context,final OnLoginSuccessListener mListener) {
        mFaceBookCallBack = CallbackManager.Factory.create();
        if (mFaceBookCallBack != null) {
            LoginManager.getInstance().registerCallback(mFaceBookCallBack,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            // A success with a null result is dropped, so the listener never hears
                            // about it.
                            if (loginResult != null) {
                                if (mListener!=null){
                                    mListener.OnSuccess(loginResult);
                                }

                            }
                        }

                        @Override
                        public void onCancel() {
                            if (mListener != null) {
                                mListener.onCancel();
                            }

                        }

                        @Override
                        public void onError(FacebookException error) {

                            if (mListener != null) {
                                mListener.onError(error);
                            }

                        }
                    });
        }
    }


    /**
     * Must be called from the host activity's onActivityResult, or the registered callback never
     * fires.
     */
    public void setOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (mFaceBookCallBack != null) {
            mFaceBookCallBack.onActivityResult(requestCode, resultCode, data);
        }

    }


}
