/*
 * Turns classic Bluetooth discovery broadcasts into BlueDevice objects and hands each found
 * device, with its signal strength, to the listener given at construction.
 */
package com.selviro.transceiver.spp.receiver;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selviro.blue.bean.BlueDevice;
import com.selviro.blue.utils.LogBlueUtils;

/**
 * Bluetooth device discovery广播
 */
public class BREDRDiscoveryReceiver extends BroadcastReceiver {
    private final BREDRDiscoveryListener mListener;

    public BREDRDiscoveryReceiver(BREDRDiscoveryListener listener) {
        mListener = listener;
    }

    /**
     * Only ACTION_FOUND is handled and other actions are ignored. The BlueDevice is built and
     * logged before the null check, so a broadcast without a device is logged but never reaches
     * the listener.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(BluetoothDevice.ACTION_FOUND)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            Bundle extras = intent.getExtras();
            // Bundle.getShort yields 0 when the RSSI extra is absent, so such a device is reported
            // with rssi 0.
            short rssi = extras.getShort(BluetoothDevice.EXTRA_RSSI);
            BlueDevice blueDevice = new BlueDevice(device,rssi,null);
            LogBlueUtils.e("blueDevice:"+blueDevice.toString());
            if (device != null) {
                mListener.onDeviceFound(blueDevice);
            }
        }
    }

    public interface BREDRDiscoveryListener {
        void onDeviceFound(BlueDevice blueDevice);
    }
}
