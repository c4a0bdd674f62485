/*
 * Callback contract for asynchronous device events: state info, feature flags, serial, local
 * address, talk status, connection status and connection failure.
 */
package com.selviro.transceiver.ble.Util;

import com.selviro.transceiver.ble.StateInfoBean;

public interface DataListenter {

    void stateInfo(StateInfoBean bean);

    void function(FunctionContro contro);

    void deviceSerial(String serial);

    void localMac(byte[] mac);

    void talkStatus();

    void connectStauts();

    void deviceConnectFail(byte[] mac);

}
