/*
 * Builds outgoing command frames for the device without sending them. Each builder packs its
 * arguments into a small payload array, one byte per field. It then passes the payload with one of
 * the INDEX_ command codes to IssuedUtil.getSendByte, which adds the head, code, length and tail
 * bytes. readFunction turns a Key read code into its command index and passes no payload. The
 * setting builders write a readable description of the request to LogBlueUtils and FileWriteUtils
 * before building the frame, so the log shows the request even if building then throws.
 */
package com.selviro.transceiver.ble;

import com.selviro.blue.utils.BleUtils;
import com.selviro.blue.utils.FileWriteUtils;
import com.selviro.blue.utils.LogBlueUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class IssuedData {


    /**
     * Read-request codes accepted by readFunction. Each one equals the INDEX_ byte for the same
     * request. SOURCE retention means the annotation is discarded at compile time, so only the int
     * constants remain.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Key {
        //读取设备型号:
        int READ_MODEL = 0x00;
        //读取设备当前状态
        int READ_CURRET_STATUS = 0x01;
        //请求读取本机的mac地址
        int READ_MAC_ADDRESS = 0x02;
        //读取对讲时信息
        int READ_TALK_STATUS = 0x03;
        //获取当前已连接设备
        int READ_MAC_CONNECT_INFO = 0x04;
        //读取功能设备连接设备状态
        int READ_FUNCTION_CONTRO = 0x0B;
        //读取功能设备序列号
        int READ_FUNCTION_DEVICE_SERIAL = 0x0C;
        //读取功能设备连接错误
        int READ_FUNCTION_DEVICE_CONNECT_FAIL = 0x0D;

    }

    /**
     * 获取对应的发送指令
     */
    public static byte[] readFunction(int key) {
        // Any key without a case here keeps this default, so it silently builds a READ_MODEL frame.
        byte cmdIndex = INDEX_READ_MODEL;
        switch (key) {
            case Key.READ_MODEL:
                cmdIndex = INDEX_READ_MODEL;
                break;
            case Key.READ_CURRET_STATUS:
                cmdIndex = INDEX_READ_CURRET_STATUS;
                break;
            case Key.READ_MAC_ADDRESS:
                cmdIndex = INDEX_READ_MAC_ADDRESS;
                break;
            case Key.READ_TALK_STATUS:
                cmdIndex = INDEX_READ_TALK_STATUS;
                break;
            case Key.READ_MAC_CONNECT_INFO:
                cmdIndex = INDEX_READ_CONNECT_INFO;
                break;
            case Key.READ_FUNCTION_CONTRO:
                cmdIndex = INDEX_FUNCTION_CONTRO;
                break;
            case Key.READ_FUNCTION_DEVICE_SERIAL:
                cmdIndex = INDEX_FUNCTION_DEVICE_SERIAL;
                break;
            case Key.READ_FUNCTION_DEVICE_CONNECT_FAIL:
                cmdIndex = INDEX_FUNCTION_DEVICE_CONNECT_FAIL;
                break;
        }
        // With a null payload the frame is five bytes with a length of 0; for example,
        // READ_MAC_ADDRESS gives AA 02 00 00 AA.
        return IssuedUtil.getSendByte(cmdIndex, null);
    }

    //下发指令:
    public static final byte INDEX_READ_MODEL = 0x00;//读取设备型号
    public static final byte INDEX_READ_CURRET_STATUS = 0x01;//读取设备当前状态
    public static final byte INDEX_READ_MAC_ADDRESS = 0x02;//读取本机MAC地址
    public static final byte INDEX_READ_TALK_STATUS = 0x03;//读取对讲时信息
    public static final byte INDEX_READ_CONNECT_INFO = 0x04;//获取已连接设备
    public static final byte INDEX_MUSIC_SETTING = 0x05;//音乐设置
    public static final byte INDEX_TALK_SETTING = 0x06;//对讲设置
    public static final byte INDEX_VOICE_SETTING = 0x07;//音量控制

    public static final byte INDEX_FM_SETTING = 0x08;//系统fm调频设置
    public static final byte INDEX_VOIDE_SETTING = 0x09;//摄像机控制
    public static final byte INDEX_CLOSE_DEVICE = 0x0A;//关机

    public static final byte INDEX_FUNCTION_CONTRO = 0x0B;//读取功能设备连接状态
    public static final byte INDEX_FUNCTION_DEVICE_SERIAL = 0x0C;//读取功能设备序列号
    public static final byte INDEX_FUNCTION_DEVICE_CONNECT_FAIL = 0x0D;//读取错误连接

    /**
     * @param playState 播放状态 播放 ，暂停
     * @param position  播放曲目 上一曲，下一曲
     * @param voiceCtro 音量状态 音量加 音量减
     */
    public static byte[] musicSetting(int playState, int position, int voiceCtro) {

        // Each int is narrowed to its low 8 bits, so 255 becomes 0xFF, which the log below labels
        // as ignore for every field.
        byte[] buffer = new byte[3];
        buffer[0] = (byte) playState;
        buffer[1] = (byte) position;
        buffer[2] = (byte) voiceCtro;

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("播放音乐设置:");
        // The log labels any playState other than 0xFF or 1 as pause, and any position other than
        // 0xFF, 1 or 0 as previous track.
        stringBuffer.append("播放状态：" + playState + ":" + (playState == 0xff ? "忽略" : (playState == 0x01 ? "播放" : "暂停")));
        stringBuffer.append("播放曲目：" + position + ":" + (position == 0xff ? "忽略" : (position == 0x01 ? "下一曲" : (position == 0x00 ? "本曲" : "上一曲"))));
        stringBuffer.append("音量状态：" + voiceCtro + ":" + (voiceCtro == 0xff ? "忽略" : (voiceCtro == 0x01 ? "音量加" : "音量减")));
        LogBlueUtils.e(stringBuffer.toString());
        FileWriteUtils.initWrite(stringBuffer.toString());


        // The frame is 8 bytes; for example, musicSetting(1, 0xFF, 0xFF) gives AA 05 03 01 FF FF
        // 00 AA.
        return IssuedUtil.getSendByte(INDEX_MUSIC_SETTING, buffer);
    }


    /**
     * @param talkState 对讲状态                0x01 发起对讲，其他 结束对讲
     * @param position  目标位置                上一台机子的标识，下一台机子的标识
     * @param bleMAC    目标机子蓝牙设备的MAC地址（十六进制字符串）
     */
    public static byte[] talkSetting(int talkState, int position, String bleMAC) {
        // Payload layout: byte 0 is the talk state, byte 1 the position, and bytes 2 to 13 the
        // twelve decoded MAC bytes.
        byte[] buffer = new byte[14];
        buffer[0] = (byte) talkState;
        buffer[1] = (byte) position;

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("对讲设置:");
        // The log calls any talkState other than 1 an end of talk, and any position other than 1
        // the upper machine.
        stringBuffer.append("对讲状态：" + talkState + ":" + (talkState == 0x01 ? "发起对讲" : "结束对讲"));
        stringBuffer.append("目标位置：" + position + ":" + (position == 0x01 ? "下目标机子的标识" : "上目标机子的标识"));
        stringBuffer.append("mac地址：" + bleMAC);
        LogBlueUtils.e(stringBuffer.toString());
        FileWriteUtils.initWrite(stringBuffer.toString());

        // The two 6-byte halves of the decoded string are swapped: source bytes 6 to 11 land in
        // buffer 2 to 7, and source bytes 0 to 5 in buffer 8 to 13. bleMAC must therefore decode
        // to at least 12 bytes, or arraycopy throws IndexOutOfBoundsException after the log lines
        // have already been written.
        System.arraycopy(BleUtils.hexStringToByte(bleMAC), 6, buffer, 2, 6);
        System.arraycopy(BleUtils.hexStringToByte(bleMAC), 0, buffer, 8, 6);

        return IssuedUtil.getSendByte(INDEX_TALK_SETTING, buffer);
    }

    /**
     * @param fmState   fm工作开关          255 忽略，0 关闭fm   1 打开fm  2 打开fm并当前频率向下搜索强台  3 打开fm并当前频率向上搜索强台  4 直接调谐频率
     * @param frequency 频率
     * @param fmVoice   音量加减状态          255 不控制音量  1 音量加 其他 音量减
     */
    public static byte[] fmSetting(int fmState, float frequency, int fmVoice) {
        byte[] buffer = new byte[4];
        buffer[0] = (byte) fmState;

        // A frequency of exactly 0 is sent as 0xFF in both frequency bytes.
        if (frequency == 0) {
            buffer[1] = (byte) 0xff;
            buffer[2] = (byte) 0xff;
        } else {
            // The integer part goes in byte 1, and the first two decimals, truncated rather than
            // rounded, go in byte 2. For example, 98.5 gives 98 (0x62), and 9850 % 100 = 50
            // (0x32). An integer part above 255 keeps only its low 8 bits.
            buffer[1] = (byte) (int) frequency;
            buffer[2] = (byte) ((int) (frequency * 100) % 100);
        }
        buffer[3] = (byte) fmVoice;

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("FM设置:");
        // fmState values 5 to 254 fail every test and are logged with the volume label.
        stringBuffer.append("FM工作开关：" + fmState + ":" + (fmState == 0xff ? "忽略" : (fmState == 0x00 ? "关闭FM" : (fmState == 0x01 ? "打开FM" : (fmState == 0x02 ? "打开FM并当前频率向下搜索强台" : (fmState == 0x03 ? "打开FM并当前频率向上搜索强台" : (fmState == 0x04 ? "直接调谐频率" : "音量加减")))))));
        stringBuffer.append("频率：" + frequency);
        stringBuffer.append("FM音量状态：" + fmVoice + ":" + (fmVoice == 0xff ? "不控制FM音量" : (fmVoice == 0x01 ? "FM音量加" : "FM音量减")));
        LogBlueUtils.e(stringBuffer.toString());
        FileWriteUtils.initWrite(stringBuffer.toString());
        return IssuedUtil.getSendByte(INDEX_FM_SETTING, buffer);
    }

    public static byte[] voiceSetting(int voiceCtro) {
        byte[] buffer = new byte[1];
        buffer[0] = (byte) voiceCtro;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("音量控制:");
        // One-byte payload; the log calls 1 volume up and every other value volume down.
        stringBuffer.append("对讲状态：" + voiceCtro + ":" + (voiceCtro == 0x01 ? "音量加" : "音量减"));
        LogBlueUtils.e(stringBuffer.toString());
        FileWriteUtils.initWrite(stringBuffer.toString());
        return IssuedUtil.getSendByte(INDEX_VOICE_SETTING, buffer);
    }

    public static byte[] videoSetting(int voideCtro) {
        byte[] buffer = new byte[1];
        // The camera control value is passed through unchanged and logged only as its number.
        buffer[0] = (byte) voideCtro;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("摄像机控制:");
        stringBuffer.append("摄像机控制：" + voideCtro);
        LogBlueUtils.e(stringBuffer.toString());
        FileWriteUtils.initWrite(stringBuffer.toString());


        return IssuedUtil.getSendByte(INDEX_VOIDE_SETTING, buffer);
    }

    public static byte[] closeDevice() {
        byte[] buffer = new byte[1];
        // Fixed payload 0xFF, giving the frame AA 0A 01 FF 00 AA.
        buffer[0] = (byte) 0xFF;

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("关机");
        LogBlueUtils.e(stringBuffer.toString());
        FileWriteUtils.initWrite(stringBuffer.toString());

        return IssuedUtil.getSendByte(INDEX_CLOSE_DEVICE, buffer);
    }

}
