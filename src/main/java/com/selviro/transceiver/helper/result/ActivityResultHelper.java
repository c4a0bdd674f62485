/*
 * Each start registers a new callback under a unique key from sNextKey and then launches the
 * intent. When the result comes back, the callback unregisters mLauncher before handing the result
 * code and data to the caller.
 */
package com.selviro.transceiver.helper.result;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Starts an activity for a result and hands the result to a callback, through the activity's
 * result registry (one registration per start, dropped once the result arrives).
 */
public class ActivityResultHelper {
    /**
     * Static so that keys stay unique across every helper in the process; getAndIncrement is
     * atomic.
     */
    private static final AtomicInteger sNextKey = new AtomicInteger();

    private final ComponentActivity mActivity;
    private ActivityResultLauncher<Intent> mLauncher;

    private ActivityResultHelper(ComponentActivity activity) {
        mActivity = activity;
    }

    public static ActivityResultHelper init(ComponentActivity activity) {
        return new ActivityResultHelper(activity);
    }

    /**
     * Builds an explicit intent for clazz from mActivity.
     */
    public void startActivityForResult(Class<? extends Activity> clazz, Callback callback) {
        startActivityForResult(new Intent(mActivity, clazz), callback);
    }

    public void startActivityForResult(Intent intent, Callback callback) {
        // A registration made without a LifecycleOwner may happen at any point in the activity's
        // life, but it is never removed automatically; that is why the result callback unregisters
        // it.
        mLauncher = mActivity.getActivityResultRegistry().register("ActivityResultHelper#" + sNextKey.getAndIncrement(),
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    mLauncher.unregister();
                    callback.onActivityResult(result.getResultCode(), result.getData());
                });
        mLauncher.launch(intent);
    }

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }
}
