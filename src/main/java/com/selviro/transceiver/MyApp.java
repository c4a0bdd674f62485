package com.selviro.transceiver;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.Utils;
import com.facebook.FacebookSdk;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.selviro.transceiver.account.UserAccountBean;
import com.selviro.transceiver.account.UserAccountManager;
import com.selviro.transceiver.spp.MyProvider;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.jpush.android.api.JPushInterface;
import io.reactivex.plugins.RxJavaPlugins;

public class MyApp extends Application {
    /**
     * WeChat open platform app id (placeholder: the real id belongs to the app's WeChat account).
     */
    private static final String WX_APP_ID = "wx0000000000000000";

    private static MyApp instance;
    public static IWXAPI api;
    /**
     * Set in onCreate; these static fields are null before then.
     */
    public static MyProvider myProvider;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDK inits so that getInstance works for anything they call back into.
        instance = this;
        Utils.init(this);
        // the SDK's own init provider is not merged into this manifest
        FacebookSdk.sdkInitialize(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        // Errors no subscriber handles (e.g. rethrown by DefError) are logged instead of crashing
        RxJavaPlugins.setErrorHandler(e -> Logger.e(e, "unhandled Rx error"));
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        // Gets the application context, so it outlives any screen.
        // BaseActivity.isConnectWithOutShow reads its state.
        myProvider = new MyProvider(this);
        JPushInterface.init(this);
    }

    /**
     * The signed-in user's token, or null when nobody is signed in.
     */
    public String getToken() {
        UserAccountBean user = UserAccountManager.getInstance().getUser();
        return user == null ? null : user.getToken();
    }

    public static boolean isDebug() {
        // False before onCreate. Reads the debuggable flag of the installed package.
        return instance != null && (instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
