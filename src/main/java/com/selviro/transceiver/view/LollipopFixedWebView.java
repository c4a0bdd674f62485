package com.selviro.transceiver.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that can be inflated on Android 5.x, where WebView crashes with the resources of an
 * AppCompat context; there it gets a plain configuration context.
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        // Below API 23 the WebView is built on a context with an empty Configuration instead of
        // the caller's context; from API 23 on, the given context is used as is.
        super(Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? context.createConfigurationContext(new Configuration()) : context, attrs);
    }
}
