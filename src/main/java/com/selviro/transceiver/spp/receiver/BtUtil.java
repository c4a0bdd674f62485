/*
 * Bluetooth helpers that start bonding, connect a device through a short-lived headset profile
 * proxy, and disconnect a device from A2DP by reflection.
 */
package com.selviro.transceiver.spp.receiver;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import com.selviro.blue.utils.LogBlueUtils;

import java.lang.reflect.Method;

public class BtUtil {

    public static boolean createBond( BluetoothDevice device){
        return device.createBond();
    }
    /**
     * Returns at once; the headset connect runs later, when the system delivers the proxy to
     * onServiceConnected. Nothing reports success or failure back to the caller.
     */
    public static void connectSysDevice( BluetoothDevice device, BluetoothAdapter btAdapter , Context mContext) {//打开系统列表中列表项 只连耳机信息
        LogBlueUtils.e("connectSysDevice");
        btAdapter.getProfileProxy(mContext, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                LogBlueUtils.e("connectSysDevice");
                BluetoothHeadset bluetoothHeadset = (BluetoothHeadset) proxy;
                try {
                    Method connect =
                            BluetoothHeadset.class.getMethod("connect", BluetoothDevice.class);
                    connect.setAccessible(true);
                    connect.invoke(bluetoothHeadset, device);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The proxy is closed right after the connect attempt, whether or not it threw, so
                // each call opens and releases its own proxy.
                btAdapter.closeProfileProxy(profile, proxy);
            }

            @Override
            public void onServiceDisconnected(int profile) {

            }
        }, BluetoothProfile.HEADSET);
    }

    /**
     * A failed lookup or call is caught, printed and logged; the caller gets no result.
     */
    public static void disConnected(BluetoothDevice device, BluetoothA2dp bluetoothA2dp) {
        try {
            BluetoothA2dp.class.getMethod("disconnect", BluetoothDevice.class).invoke(bluetoothA2dp, device);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Tag", "closeProiority: " + e.toString());
        }
    }

}
