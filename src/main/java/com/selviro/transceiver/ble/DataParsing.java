/*
 * Decodes frames received from the walkie-talkie over BLE and publishes the results through public
 * static fields and DataListenterUtil callbacks. parsingData takes byte 0 as the direction and
 * byte 1 as the command key; frames whose head matches IssuedUtil.HEAD_INDEX go to request, which
 * is empty, and all others go to response. Each response case also drives a read sequence: while
 * NotifyOrWriteUtil.dataType still names the command just answered, it is moved to the next key
 * and that read is written, running model, MAC address, talk status, connection info, current
 * status, function list, then serial, which sets dataType to -1.
 */
package com.selviro.transceiver.ble;

import android.util.Log;

import com.selviro.blue.utils.BleUtils;
import com.selviro.blue.utils.LogBlueUtils;
import com.selviro.transceiver.ble.Util.DataListenterUtil;
import com.selviro.transceiver.ble.Util.FunctionContro;

import java.util.HashMap;
import java.util.Map;

public class DataParsing {

    /**
     * Replaced by a new object on each current-status reply; null until the first one arrives.
     */
    public static StateInfoBean stateInfoBean;//状态信息bean
    public static int upConnectState,downConnectState;
    /**
     * Filled in place by arraycopy, so the array passed to listeners is the same object and is
     * overwritten by the next MAC reply.
     */
    public static byte[] curretDeviceId = new byte[4];
    public static byte[] curretDevice = new byte[12];
    public static byte[] upDeviceId = new byte[4];
    public static byte[] downDeviceId = new byte[4];
    /**
     * Starts as a default instance and is replaced with a fresh one on each function-list reply.
     */
    public static FunctionContro contro = new FunctionContro();
    /**
     * Null until a serial reply of at least 13 bytes arrives.
     */
    public static String deviceSerial = null;

    /**
     * 数据解析
     * @param data
     */
    public static void parsingData(byte[] data){

        // Masking turns the signed byte into 0 to 255, so it compares correctly with the key
        // constants; a byte of -16 becomes 240. The frame needs at least 2 bytes.
        int directionType = data[0] & 0xff;
        int dataType = data[1] & 0xff;
        // Only the 0xAA head goes to request; every other value is treated as a reply
        // to a phone command.
        if (directionType == (IssuedUtil.HEAD_INDEX & 0xff)){
            //对讲机发往手机
            request(dataType,data);
        }else {
            //手机发往对讲机
            response(dataType,data);
        }
    }

    //手机发往对讲机
    private static void response(int dataType,byte[] data) {
        // Keys that match no case are ignored without any callback.
        switch (dataType){
            case IssuedData.Key.READ_MODEL:{
                //获取设备型号
                LogBlueUtils.e("响应:获取设备型号及版本信息");
                // The chain only advances when this reply answers the step in progress; a reply
                // arriving out of turn is still decoded but starts no further write.
                if (NotifyOrWriteUtil.dataType == IssuedData.Key.READ_MODEL){
                    NotifyOrWriteUtil.dataType = IssuedData.Key.READ_MAC_ADDRESS;
                    NotifyOrWriteUtil.writeData(IssuedData.readFunction(IssuedData.Key.READ_MAC_ADDRESS));
                }
                break;
            }
            case IssuedData.Key.READ_MAC_ADDRESS:{
                //获取对讲机MAC地址
                LogBlueUtils.e("响应:获取对讲机MAC地址");
                if (NotifyOrWriteUtil.dataType == IssuedData.Key.READ_MAC_ADDRESS){
                    NotifyOrWriteUtil.dataType = IssuedData.Key.READ_TALK_STATUS;
                    NotifyOrWriteUtil.writeData(IssuedData.readFunction(IssuedData.Key.READ_TALK_STATUS));
                }
                // The copies read bytes 3 to 6 as the device id and 7 to 18 as the MAC; shorter
                // replies leave the old values and send no callback.
                if (data.length>=21){
                    Log.e("DataPara","长大于等于16");
                    //当前对讲机的设备
                    System.arraycopy(data,3,curretDeviceId,0,4);
                    //设备的mac地址
                    System.arraycopy(data,7,curretDevice,0,12);

                    DataListenterUtil.localMac(curretDevice);
                }
                break;
            }
            case IssuedData.Key.READ_TALK_STATUS:{
                //获取对讲机连接状态信息
                LogBlueUtils.e("响应:对讲机连接信息");
                if (NotifyOrWriteUtil.dataType == IssuedData.Key.READ_TALK_STATUS){
                    NotifyOrWriteUtil.dataType = IssuedData.Key.READ_MAC_CONNECT_INFO;
                    NotifyOrWriteUtil.writeData(IssuedData.readFunction(IssuedData.Key.READ_MAC_CONNECT_INFO));
                }
                // Layout is the up state at byte 3, its id at bytes 4 to 7, the down state at byte
                // 8 and its id at bytes 9 to 12; shorter replies keep the old values.
                if (data.length>=15){
                    //对讲机上一个的tcp状态
                    upConnectState = data[3] & 0xff;
                    //对讲机上一个的tcp状态设备id
                    System.arraycopy(data,4,upDeviceId,0,4);

                    //对讲机下一个的tcp状态
                    downConnectState = data[8] & 0xff;
                    //对讲机下一个的tcp状态设备id
                    System.arraycopy(data,9,downDeviceId,0,4);
                    // Takes no arguments; listeners read the static state and id fields set just
                    // above.
                    DataListenterUtil.talkStatus();
                }

                break;
            }
            case IssuedData.Key.READ_CURRET_STATUS:{
                //获取对讲机当前状态信息
                LogBlueUtils.e("响应:获取对讲机当前状态信息");
                if (NotifyOrWriteUtil.dataType == IssuedData.Key.READ_CURRET_STATUS){
                    NotifyOrWriteUtil.dataType = IssuedData.Key.READ_FUNCTION_CONTRO;
                    NotifyOrWriteUtil.writeData(IssuedData.readFunction(IssuedData.Key.READ_FUNCTION_CONTRO));
                }
                // Reads bytes 3 to 8 with no length check, so the frame must hold at least 9
                // bytes. The last argument puts byte 7 as the whole part and byte 8 as hundredths:
                // bytes 3 and 25 give 3.25f.
                stateInfoBean = new StateInfoBean(data[3] & 0xff,data[4] & 0xff,data[5] & 0xff,data[6] & 0xff,(data[7] & 0xff) + ((data[8] & 0xff)/100f));
                DataListenterUtil.stateInfo(stateInfoBean);
                break;
            }
            case IssuedData.Key.READ_FUNCTION_CONTRO:{
                //获取对讲机功能
                LogBlueUtils.e("响应:获取对讲机支持功能列表");
                if (NotifyOrWriteUtil.dataType == IssuedData.Key.READ_FUNCTION_CONTRO){
                    NotifyOrWriteUtil.dataType = IssuedData.Key.READ_FUNCTION_DEVICE_SERIAL;
                    NotifyOrWriteUtil.writeData(IssuedData.readFunction(IssuedData.Key.READ_FUNCTION_DEVICE_SERIAL));
                }
                // A fresh object per reply, so an instance handed to listeners earlier is not
                // changed by later replies.
                contro = new FunctionContro();
                // Bit 0 and bit 1 of byte 3 set the first two flags; the third flag comes from bit
                // 2 of byte 4.
                contro.setFM((data[3]&0x01)==0x01);
                contro.setVideo((data[3]&0x02)==0x02);
                // Needs at least 5 bytes; for example, byte 3 = 0x03 and byte 4 = 0x04 set all
                // three flags true.
                contro.setUpdate((data[4]&0x04)==0x04);
                DataListenterUtil.function(contro);
                break;
            }
            case IssuedData.Key.READ_FUNCTION_DEVICE_SERIAL:{
                //获取设备的序列号
                LogBlueUtils.e("响应:读取设备序列号");
                // Ends the read chain before the length check, so even a short serial reply stops
                // the sequence.
                NotifyOrWriteUtil.dataType = -1;
                if (data.length>=13){
                    // Serial is bytes 3 to 10 of the frame.
                    byte[] serialBytes = new byte[8];
                    System.arraycopy(data,3,serialBytes,0,8);
                    deviceSerial = BleUtils.toHexString(serialBytes);
                    LogBlueUtils.e("设备序列号："+deviceSerial);
                    DataListenterUtil.deviceSerial(deviceSerial);
                }
                break;
            }
            case IssuedData.Key.READ_MAC_CONNECT_INFO:{
                //读取设备连接状态：连接个数，每个设备的状态及地址
                if (NotifyOrWriteUtil.dataType == IssuedData.Key.READ_MAC_CONNECT_INFO){
                    NotifyOrWriteUtil.dataType = IssuedData.Key.READ_CURRET_STATUS;
                    NotifyOrWriteUtil.writeData(IssuedData.readFunction(IssuedData.Key.READ_CURRET_STATUS));
                }
                // Stored from byte 3 even when the length check below fails, so it can differ from
                // the map size.
                connectDeviceNumber = data[3] &0xff;
                // Each entry is 5 bytes: a state byte at 4+5i, then four address bytes. With 2
                // entries they span bytes 4 to 13 and the check needs 16 bytes; too short a frame
                // keeps the old map and sends no callback.
                if (data.length>=6+(connectDeviceNumber*5)){
                    // Cleared only once the whole list is known to fit, so a rejected frame never
                    // leaves a half-filled map.
                    connectDeviceMap.clear();
                    for (int i = 0; i < connectDeviceNumber ; i++) {
                        int index = i*5;
                        int state = data[index+4] &0xff;
                        // Only four address bytes form the key, so two entries with equal bytes
                        // collapse to one and the later state wins.
                        byte[] macBytes = {data[index+5],data[index+6],data[index+7],data[index+8]};
                        String mac = BleUtils.toHexString(macBytes);
                        connectDeviceMap.put(mac,state);
                    }
                    // Listeners are notified once the map holds the whole list, an empty one too.
                    DataListenterUtil.connectState();
                }
                break;
            }
            case IssuedData.Key.READ_FUNCTION_DEVICE_CONNECT_FAIL:{
                //无连接设备信息
                if (data.length >= 17){
                    // The twelve bytes at 3 to 14 are reported; frames under 17 bytes are dropped
                    // silently.
                    byte[] mac = new byte[12];
                    System.arraycopy(data,3,mac,0,12);
                    LogBlueUtils.e("设备连接失败的Mac地址："+BleUtils.toHexString(mac));
                    DataListenterUtil.connnectDeviceFail(mac);
                }
                break;
            }
        }
    }

    //对讲机发往手机
    private static void request(int dataType,byte[] data) {
    }
    /**
     * Maps the hex string of four address bytes to its state byte; HashMap order does not follow
     * the frame order.
     */
    public static Map<String,Integer> connectDeviceMap = new HashMap<>();
    public static int connectDeviceNumber;
    /**
     * Empties the map and notifies listeners, leaving connectDeviceNumber and every other field as
     * they were.
     */
    public static void clear(){
        connectDeviceMap.clear();
        DataListenterUtil.connectState();
    }
}
