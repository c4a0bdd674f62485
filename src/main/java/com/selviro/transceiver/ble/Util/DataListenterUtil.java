/*
 * Keeps one static set of DataListenter objects and fans each incoming device event out to them.
 * Screens register with addListenters and unregister with removelisteners. Most methods call every
 * registered listener, but connnectDeviceFail reaches only the listener that is the current
 * activity.
 */
package com.selviro.transceiver.ble.Util;

import com.selviro.transceiver.ble.StateInfoBean;
import com.selviro.transceiver.util.ActivityStack;

import java.util.HashSet;
import java.util.Set;

//监听异步返回数据工具类
public class DataListenterUtil {
    /**
     * A HashSet, so adding the same listener twice keeps one entry and the call order is
     * unspecified. A listener must not add or remove itself from inside a callback, because that
     * would change the set during the loop.
     */
    public static Set<DataListenter> listentersSet = new HashSet<>();

    public static void addListenters(DataListenter listenters) {
        listentersSet.add(listenters);
    }


    public static void removelisteners(DataListenter listenters) {
        listentersSet.remove(listenters);
    }


    public static void stateInfo(StateInfoBean bean) {
        for (DataListenter dataListenter : listentersSet) {
            dataListenter.stateInfo(bean);
        }
    }

    public static void function(FunctionContro contro) {
        for (DataListenter listener : listentersSet) {
            listener.function(contro);
        }
    }

    public static void deviceSerial(String serial) {
        for (DataListenter listener : listentersSet) {
            listener.deviceSerial(serial);
        }
    }

    public static void localMac(byte[] mac) {
        for (DataListenter listener : listentersSet) {
            listener.localMac(mac);
        }
    }

    public static void talkStatus() {
        for (DataListenter listener : listentersSet) {
            listener.talkStatus();
        }
    }


    public static void connectState() {
        for (DataListenter listener : listentersSet) {
            listener.connectStauts();
        }
    }

    public static void connnectDeviceFail(byte[] address) {
        for (DataListenter listenter : listentersSet) {
            // Compares references with the top of ActivityStack, so a listener that is not an
            // activity, or not the front one, is skipped.
            if (listenter == ActivityStack.getInstance().currentActivity()) {
                listenter.deviceConnectFail(address);
            }
        }
    }
}
