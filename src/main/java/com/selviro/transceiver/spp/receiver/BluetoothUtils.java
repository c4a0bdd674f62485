/*
 * Static helpers that connect or disconnect a device on the A2DP and headset profile proxies, and
 * set its priority, by looking the profile methods up through reflection. Every lookup or invoke
 * failure is caught and printed rather than thrown, so callers see failure only as a false return
 * or not at all. The headset helpers set the priority first and then call connect or disconnect.
 */
package com.selviro.transceiver.spp.receiver;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import java.lang.reflect.Method;

public class BluetoothUtils {

    /**
     * Returns true only when the proxy is present and the reflective connect returns true; a null
     * proxy returns false without trying.
     */
    public static boolean connectA2dp(BluetoothDevice device, BluetoothA2dp mA2dp){
        Log.e("TAG", "开始连接A2DP");
        boolean isConnected = false;
        if (mA2dp == null) {
            return false;
        }
        try {
            Method connect = BluetoothA2dp.class.getMethod("connect", BluetoothDevice.class);
            isConnected = (boolean) connect.invoke(mA2dp, device);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isConnected;
    }

    public static boolean disConnectA2dp(BluetoothDevice device, BluetoothA2dp mA2dp){
        boolean isDisConnected = false;
        if (mA2dp == null) {
            return false;
        }

        try {
            Method disconnect = BluetoothA2dp.class.getMethod("disconnect", BluetoothDevice.class);
            isDisConnected = (boolean) disconnect.invoke(mA2dp, device);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isDisConnected;
    }

    /**
     * Unlike the disconnect helpers, the result of connect is discarded, so a failure shows only
     * as a printed stack trace.
     */
    public static void connectHfp(BluetoothDevice pairedDevice, BluetoothHeadset headset){
        Log.e("TAG", "开始连接HFP");
        setHeadsetPriority(pairedDevice, 100, headset);

        try {
            Method connect = BluetoothHeadset.class.getMethod("connect", BluetoothDevice.class);
            connect.invoke(headset, pairedDevice);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean disConnectHeadset(BluetoothDevice pairedDevice, BluetoothHeadset headset){
        boolean isDisConnected = false;
        if (headset == null) {
            return false;
        }
        // Priority 0 is set before disconnecting, the counterpart of the 100 set in connectHfp.
        setHeadsetPriority(pairedDevice, 0, headset);
        try {
            Method disconnect = BluetoothHeadset.class.getMethod("disconnect", BluetoothDevice.class);
            isDisConnected = (boolean) disconnect.invoke(headset, pairedDevice);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isDisConnected;
    }

    public static void setHeadsetPriority(BluetoothDevice device,int type,BluetoothHeadset headset){
        try {
            Method setPriority = BluetoothHeadset.class.getMethod("setPriority", BluetoothDevice.class, int.class);
            setPriority.invoke(headset, device, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The method is resolved on BluetoothA2dp, so the proxy passed in must be a BluetoothA2dp for
     * invoke to succeed; any other proxy makes invoke throw, which is caught and printed.
     */
    public static void setPriority(BluetoothDevice device, int type, BluetoothProfile mA2dp){
        try {
            Method setPriority = BluetoothA2dp.class.getMethod("setPriority", BluetoothDevice.class, int.class);
            setPriority.invoke(mA2dp, device, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
