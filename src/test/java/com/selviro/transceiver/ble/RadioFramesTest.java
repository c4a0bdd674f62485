package com.selviro.transceiver.ble;

import static com.selviro.blue.utils.BleUtils.hexStringToByte;
import static com.selviro.blue.utils.BleUtils.toHexString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selviro.transceiver.ble.Util.DataListenter;
import com.selviro.transceiver.ble.Util.DataListenterUtil;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The frames IssuedData builds (AA cmd len payload 00 AA) and what DataParsing reads from a radio's (BB ... 00 BB). */
@RunWith(RobolectricTestRunner.class)
public class RadioFramesTest {

  /**
   * Read frames carry no payload. For example, key 11 gives AA 0B 00 00 AA: cmd 0B, len 00, then
   * 00 AA.
   */
  @Test
  public void buildersFrameEachCommand() {
    int[] reads = {0, 1, 2, 3, 4, 11, 12, 13};
    for (int key : reads) {
      assertEquals(String.format("AA%02X0000AA", key), toHexString(IssuedData.readFunction(key)));
    }
    // The length byte counts payload bytes only: 03 for the three music arguments.
    assertEquals("AA0503FF01FF00AA", toHexString(IssuedData.musicSetting(255, 1, 255)));
    // len 0E = 14: the bytes 01 and 00, then the 12 address bytes with their two 6-byte halves
    // swapped.
    assertEquals("AA060E0100060708090A0B00010203040500AA", toHexString(IssuedData.talkSetting(1, 0, "000102030405060708090A0B")));
    // 98.5 MHz goes out as the bytes 62 32, that is 98 and 50 hundredths.
    assertEquals("AA0804046232FF00AA", toHexString(IssuedData.fmSetting(4, 98.5f, 255)));
    // A frequency of 0 goes out as FF FF.
    assertEquals("AA080405FFFF0200AA", toHexString(IssuedData.fmSetting(5, 0, 2)));
    assertEquals("AA07010100AA", toHexString(IssuedData.voiceSetting(1)));
    assertEquals("AA09010200AA", toHexString(IssuedData.videoSetting(2)));
    assertEquals("AA0A01FF00AA", toHexString(IssuedData.closeDevice()));
  }

  @Test
  public void parserKeepsWhatTheRadioReports() {
    // NotifyOrWriteUtil.dataType is static and can carry over from another test, so it is set
    // before any frame is parsed.
    NotifyOrWriteUtil.dataType = -1;
    // state: intercom linked, FM playing, battery level 3 and charging (0x83), 98.50 MHz
    DataParsing.parsingData(hexStringToByte("BB0106010200836232" + "00BB"));
    assertEquals(1, DataParsing.stateInfoBean.getTellState());
    assertEquals(2, DataParsing.stateInfoBean.getMusicState());
    assertEquals(0x83, DataParsing.stateInfoBean.getBattery());
    assertEquals(1, DataParsing.stateInfoBean.getBatteryState());
    assertEquals(98.5f, DataParsing.stateInfoBean.getFm(), 0.001f);
    // address: device id, then the 12-byte intercom address
    DataParsing.parsingData(hexStringToByte("BB0210" + "01020304" + "0102030405060708090A0B0C" + "00BB"));
    assertEquals("01020304", toHexString(DataParsing.curretDeviceId));
    assertEquals("0102030405060708090A0B0C", toHexString(DataParsing.curretDevice));
    // link list: two radios, one linked (1) and one connecting (2)
    DataParsing.parsingData(hexStringToByte("BB040B02" + "010A0B0C0D" + "0211121314" + "00BB"));
    Map<String, Integer> links = new HashMap<>();
    links.put("0A0B0C0D", 1);
    links.put("11121314", 2);
    assertEquals(links, DataParsing.connectDeviceMap);
    // then none: the screens that show link states are told once the list is empty
    int[] told = {0};
    // The listener set is static; it is cleared so only this proxy can count calls.
    DataListenterUtil.listentersSet.clear();
    // Proxy unboxes the handler's result for primitive return types. hashCode, used when the proxy
    // is added to the set, must therefore get an int. null is only right for the void callbacks.
    DataListenterUtil.addListenters((DataListenter) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {DataListenter.class}, (proxy, method, args) -> {
          told[0] += method.getName().equals("connectStauts") ? 1 : 0;
          return method.getName().equals("hashCode") ? 0 : null;
        }));
    // len 01 with a count of 0. An empty list must still clear the map and notify the listeners.
    DataParsing.parsingData(hexStringToByte("BB040100" + "00BB"));
    assertEquals(Map.of(), DataParsing.connectDeviceMap);
    assertEquals(1, told[0]);
    // Cleared again so the proxy does not outlive this test.
    DataListenterUtil.listentersSet.clear();
    // features: FM only in the first payload byte, update flag in the second
    DataParsing.parsingData(hexStringToByte("BB0B02010400BB"));
    assertTrue(DataParsing.contro.isFM());
    assertFalse(DataParsing.contro.isVideo());
    assertTrue(DataParsing.contro.isUpdate());
    // The eight payload bytes are kept as a hex string.
    DataParsing.parsingData(hexStringToByte("BB0C08112233445566778800BB"));
    assertEquals("1122334455667788", DataParsing.deviceSerial);
  }
}
