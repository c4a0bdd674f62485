/*
 * Reports pairing progress and headset connection changes from system broadcasts to the listener
 * given at construction. A pairing request is reported as the bonding state, and headset
 * connection states are forwarded without a device.
 */
package com.selviro.transceiver.spp.receiver;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;

/**
 * Bluetooth device bond state（绑定状态） changed
 */
public class BondStateReceiver extends BroadcastReceiver {
    private final BondStateListener mListener;

    public BondStateReceiver(BondStateListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // A missing bond-state extra yields -1, which the check below treats as no event.
            int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
            if (device != null && bondState > -1) {
                mListener.onBondStateChange(device, bondState);
                LogUtils.e("接收到绑定信息42");
            }
        } else if (intent.getAction().equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null) {
                mListener.onBondStateChange(device, BluetoothDevice.BOND_BONDING);
                LogUtils.e("接收到绑定信息49");
            }
        } else if (intent.getAction().equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {   //监控连接状态
            LogUtils.e("接收到连接状态改变信息54" + intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1));
            // The state is passed on even when the extra is missing, in which case the listener
            // receives -1.
            mListener.HeadsetState(intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1));
        }

    }

    /**
     * Bond states arrive as BluetoothDevice bond constants; headset states arrive as raw profile
     * state ints.
     */
    public interface BondStateListener {
        void onBondStateChange(BluetoothDevice device, int bondState);

        void HeadsetState(int state);
    }
}
