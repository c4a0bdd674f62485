package com.selviro.blue.bean;

import android.bluetooth.BluetoothDevice;

/**
 * A found or bonded radio with its signal strength; an rssi of 0 marks a bonded row.
 */
public class BlueDevice {

    private final BluetoothDevice device;
    /**
     * rssi can change after construction through setRssi; device and scanRecord stay fixed.
     */
    private int rssi;
    private final byte[] scanRecord;

    public BlueDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    public String toString() {
        // Prints only the length of the scan record, 0 when it is null, never its bytes.
        return "BlueDevice{device=" + device + ", rssi=" + rssi + ", scanRecord=" + (scanRecord == null ? 0 : scanRecord.length) + "}";
    }
}
