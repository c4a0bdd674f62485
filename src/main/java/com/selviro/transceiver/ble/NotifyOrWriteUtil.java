/*
 * Static send and receive entry points shared across the app. writeData logs an outgoing frame in
 * hex and returns the result of MyApp.myProvider.sendData. notify logs an incoming frame and
 * passes it to DataParsing.parsingData. clearState runs directly or through mRunnable on the
 * main-looper handler; it cancels any pending mRunnable, clears isSend and sends the next frame
 * queued in sendBytes.
 */
package com.selviro.transceiver.ble;

import android.os.Handler;
import android.os.Looper;

import com.selviro.blue.utils.BleUtils;
import com.selviro.blue.utils.FileWriteUtils;
import com.selviro.blue.utils.LogBlueUtils;
import com.selviro.transceiver.MyApp;

import java.util.ArrayList;
import java.util.List;

public class NotifyOrWriteUtil {

    /**
     * Bound to the main looper, so anything posted here, such as mRunnable, runs on the main
     * thread.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static List<byte[]> sendBytes = new ArrayList<>();

    //发送指令
    public static byte[] sendByte = null;
    //是否正在发送
    public static boolean isSend = false;

    //当前发送的指令
    public static int dataType = -1;

    /**
     * 下发指令
     */
    public static boolean writeData(byte[] data) {

        LogBlueUtils.e("下发指令是：" + BleUtils.toHexString(data));
        FileWriteUtils.initWrite("下发指令是：" + BleUtils.toHexString(data));
        return MyApp.myProvider.sendData(data);
    }


    /**
     * 上行指令
     */
    public static void notify(byte[] data) {
        LogBlueUtils.e("上行指令是：" + BleUtils.toHexString(data));
        FileWriteUtils.initWrite("上行指令是：" + BleUtils.toHexString(data));
        DataParsing.parsingData(data);
    }

    public static Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            clearState();
        }
    };

    /**
     * 清除状态
     */
    public static void clearState() {
        // Removing pending callbacks first stops an already posted mRunnable from clearing the
        // state again later.
        handler.removeCallbacks(mRunnable);
        isSend = false;
        // Only one queued frame is sent per call. It is removed before writeData runs, so it
        // leaves the queue whatever sendData returns.
        if (sendBytes != null && sendBytes.size() > 0) {
            {
                // Takes the next queued frame off the head and sends it.
                writeData(sendBytes.remove(0));
            }
        }

    }

}
