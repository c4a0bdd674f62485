/*
 * Base for the app's screens: onCreate registers the screen with ActivityStack and
 * DataListenterUtil, inflates and binds the layout, then calls createPresenter, initTitle and init
 * in that order, and onDestroy undoes the registrations and detaches the presenter. It implements
 * the view contract presenters call by mapping loading to DialogHelper's dialog and errors to
 * toasts, with token and unlogin codes sending the user to login. It also wraps runtime permission
 * requests behind one PermissionsCall, holding one pending callback at a time, and gives empty
 * defaults for the device data callbacks.
 */
package com.selviro.transceiver.base;

import android.app.Activity;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.selviro.transceiver.MyApp;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.base.dto.BaseDataDTO;
import com.selviro.transceiver.ble.StateInfoBean;
import com.selviro.transceiver.ble.Util.DataListenter;
import com.selviro.transceiver.ble.Util.DataListenterUtil;
import com.selviro.transceiver.ble.Util.FunctionContro;
import com.selviro.transceiver.helper.DialogHelper;
import com.selviro.transceiver.net.NetConfig;
import com.selviro.transceiver.net.NetErrorInfo;
import com.selviro.transceiver.rxjava.RxJavaManager;
import com.selviro.transceiver.ui.login.view.LoginActivity;
import com.selviro.transceiver.util.ActivityStack;
import com.selviro.transceiver.util.ClickUtil;
import com.selviro.transceiver.util.ToastTool;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Base screen: binds the layout, creates the presenter, and registers the screen with the activity
 * stack and the device data listeners while it lives.
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity
        implements BaseContract.BaseView, DataListenter {

    /**
     * Marks the permission request so onRequestPermissionsResult ignores results for requests made
     * with other codes.
     */
    private static final int REQUEST_PERMISSIONS = 0x1001;

    /**
     * Set in onCreate from createPresenter; null before that and for screens whose createPresenter
     * returns null, which onDestroy checks.
     */
    public P mPresenter;
    /**
     * Each subclass gets its own simple class name as log tag, because getClass runs on the
     * runtime instance.
     */
    protected String TAG = getClass().getSimpleName();
    /**
     * The callback waiting for the pending permission result; a new request made before that
     * result arrives replaces it.
     */
    private PermissionsCall mPermissionsCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ActivityStack also feeds helper.ActivityHelper
        ActivityStack.getInstance().addActivity(this);
        // Registered until onDestroy, so the screen gets device data callbacks for its whole life,
        // also while stopped in the background.
        DataListenterUtil.addListenters(this);
        setContentView(setLayoutId());
        // ButterKnife must run after setContentView, since it looks up views in the inflated
        // layout.
        ButterKnife.bind(this);
        // Created after binding and before initTitle and init, so both of those can use the bound
        // views and mPresenter.
        mPresenter = createPresenter();
        initTitle();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog so it does not outlive this screen, and through hideLoading
        // also runs endLoadView.
        hideLoading();
        DataListenterUtil.removelisteners(this);
        ActivityStack.getInstance().removeActivity(this);
        if (mPresenter != null) {
            // Clears the presenter's view and cancels its running requests, so no response reaches
            // this destroyed screen.
            mPresenter.detachView();
        }
    }

    protected abstract P createPresenter();

    protected abstract int setLayoutId();

    protected void initTitle() {
    }

    protected abstract void init();

    /**
     * Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity context
     * such as the application or a service.
     */
    public static void showActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void showActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showActivity(Class<?> cls, String value) {
        // The String, Serializable and list overloads all use the "value" extra key, so the target
        // screen must read it with the getter that matches the type sent.
        startActivity(new Intent(this, cls).putExtra("value", value));
    }

    public void showActivity(Class<?> cls, Serializable value) {
        startActivity(new Intent(this, cls).putExtra("value", value));
    }

    public void showActivityForList(Class<?> cls, ArrayList<String> list, String groupId) {
        // groupId travels under its own key next to the list.
        startActivity(new Intent(this, cls).putStringArrayListExtra("value", list).putExtra("groupId", groupId));
    }

    public Bundle getBundle() {
        // Null when the starting intent carried no extras.
        return getIntent().getExtras();
    }

    public void toast(String msg) {
        ToastTool.showNormalShort(this, msg);
    }

    public void toast(int msg) {
        ToastTool.showNormalShort(this, msg);
    }

    public void showToast(String msg) {
        toast(msg);
    }

    public void showToast(int msg) {
        toast(msg);
    }

    public void makeToast(int msg) {
        toast(msg);
    }

    /**
     * Manager for RxJavaHelper chains: errors go to DefError with this screen as context.
     */
    public RxJavaManager getManager() {
        // Builds a new manager on each call rather than reusing one.
        return new RxJavaManager(this).defError();
    }

    /**
     * Whether the radio is connected; shows the "connect first" tip when not and showTip is set.
     */
    public boolean isConnect(boolean showTip) {
        boolean connected = isConnectWithOutShow();
        if (!connected && showTip) {
            toast(R.string.connect_first);
        }
        return connected;
    }

    public boolean isConnectWithOutShow() {
        // MyApp.onCreate creates myProvider before any activity starts; any state other than
        // connected, including connecting, counts as not connected.
        return MyApp.myProvider.getState() == BluetoothProfile.STATE_CONNECTED;
    }

    public boolean isFastDoubleClick() {
        return ClickUtil.isFastDoubleClick();
    }

    /**
     * Asks for the permissions not yet granted; call gets okPermissions when all are granted,
     * otherwise notPermissions with the denied ones.
     */
    public void requestPermission(String[] permissions, PermissionsCall call) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // The Bluetooth runtime permissions only exist from Android 12
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && permission.startsWith("android.permission.BLUETOOTH_")) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // With nothing missing the callback runs at once, before this method returns: on Android
        // 11, asking for BLUETOOTH_SCAN plus an already granted location permission skips the
        // first and finds the second granted, so okPermissions runs with no dialog.
        if (missing.isEmpty()) {
            call.okPermissions();
            return;
        }
        // Stored only when a system dialog will be shown, and consumed by
        // onRequestPermissionsResult.
        mPermissionsCall = call;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, or with no pending callback, are left to the superclass
        // call above.
        if (requestCode != REQUEST_PERMISSIONS || mPermissionsCall == null) {
            return;
        }
        // permissions and grantResults are parallel arrays, so index i pairs each name with its
        // result.
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        PermissionsCall call = mPermissionsCall;
        // Cleared before the callback runs, so the callback can start a new request without that
        // new callback being wiped afterwards.
        mPermissionsCall = null;
        if (denied.isEmpty()) {
            call.okPermissions();
        } else {
            // Only the denied names are passed; those granted in the same request are not
            // reported.
            call.notPermissions(denied);
        }
    }

    /**
     * A push message for this screen (see receiver.push.PushMessageReceiver); obj is a
     * GroupPushBean for group events.
     */
    public void push(String type, String msg, Object obj) {
    }

    /**
     * Opens the screen a launch "type" extra points at.
     */
    public void clickType(String type, Object obj, Object obj2) {
    }

    /**
     * Called when a request ends, to stop pull-to-refresh and similar indicators.
     */
    public void endLoadView() {
    }

    @Override
    public void showLoading() {
        DialogHelper.getInstance().createLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        DialogHelper.getInstance().dismissLoadingDialog();
        // BaseObserver calls hideLoading when a request completes or fails, so endLoadView runs at
        // the end of such requests too.
        endLoadView();
    }

    @Override
    public void showError(String msg) {
        toast(msg);
    }

    @Override
    public void showError(int msg) {
        toast(msg);
    }

    /**
     * Default for an error code: session codes open login, others show their message.
     */
    @Override
    public void onErrorCode(BaseDTO<BaseDataDTO> model) {
        String code = model.getCode();
        // Both session codes send the user to login without showing any toast.
        if (NetConfig.Code.TOKEN_ERROR.equals(code) || NetConfig.Code.UNLOGIN.equals(code)) {
            LoginActivity.need2login(this);
            return;
        }
        String msg = NetErrorInfo.getError(code);
        // NetErrorInfo's text for the code comes first; when it has none, for example for an
        // unknown code, the server's own msg is shown.
        toast(msg != null ? msg : model.getMsg());
    }

    /**
     * These device callbacks do nothing here; a screen overrides the ones it needs, since every
     * live screen is registered as a listener in onCreate.
     */
    @Override
    public void stateInfo(StateInfoBean bean) {
    }

    @Override
    public void function(FunctionContro contro) {
    }

    @Override
    public void deviceSerial(String serial) {
    }

    @Override
    public void localMac(byte[] mac) {
    }

    @Override
    public void talkStatus() {
    }

    @Override
    public void connectStauts() {
    }

    @Override
    public void deviceConnectFail(byte[] mac) {
    }

    /**
     * Result callback of requestPermission: one of the two methods runs for each request that
     * reaches a result.
     */
    public interface PermissionsCall {
        void okPermissions();

        void notPermissions(ArrayList<String> deniedPermissions);
    }
}
