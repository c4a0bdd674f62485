/*
 * Robolectric tests of linking a StandInRadio from the equipment list. Before each test a new
 * radio named Q4 is created, the default Bluetooth adapter is enabled, and location and Bluetooth
 * scan and connect permissions are granted, so the list's scan can find exactly one radio. The
 * first test goes from home to the list and taps the radio. It waits until DataParsing holds the
 * battery value the radio was given, watches the link drop, and checks the full sequence of frames
 * the radio received. The second test sets refuse and checks the failure toast, the provider's
 * state 0 and the row label.
 */
package com.selviro.transceiver.spp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.selviro.stub.radio.StandInRadio;
import com.selviro.transceiver.AppTestBase;
import com.selviro.transceiver.MyApp;
import com.selviro.transceiver.R;
import com.selviro.transceiver.ble.DataParsing;
import com.selviro.transceiver.ui.home.view.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DeviceLinkTest extends AppTestBase {
  /**
   * Created fresh for each test. Tests set its fields (battery, refuse) before the app acts, and
   * read frames afterwards.
   */
  private StandInRadio radio;

  @Before
  public void radioOn() {
    radio = new StandInRadio("Q4", "00:11:22:33:44:55");
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
  }

  /** Home's connect icon opens the list; the tapped radio bonds and connects, and home reads it. */
  @Test
  public void findPairConnectAndRead() throws Exception {
    signUp("radio.link@mail.example", "secret1");
    // Set before connecting so that the radio's state report carries it; the wait below keys on
    // this exact value.
    radio.battery = 0x82;
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    home.findViewById(R.id.title_right_image).performClick();
    // The intent home started when its connect icon was tapped, so the list opens the way a user
    // reaches it.
    NewEquipmentActivity screen = Robolectric.buildActivity(NewEquipmentActivity.class,
        shadowOf(home).getNextStartedActivity()).setup().get();
    RecyclerView list = screen.findViewById(R.id.recycler_view);
    // Waits for the scan to list the one radio before reading row 0.
    until(() -> list.getChildCount() == 1);
    assertEquals("Q4", text(list, R.id.item_equip_name));
    assertEquals("Not connected", text(list, R.id.tv_right_state));

    list.getChildAt(0).performClick();
    // state 2 makes home send the model read; each reply chains the next read, the state report among them
    until(() -> DataParsing.stateInfoBean != null && DataParsing.stateInfoBean.getBattery() == 0x82);
    assertTrue(ShadowToast.showedToast("Connected"));
    // the server knows no such serial, so home drops the link
    until(() -> MyApp.myProvider.getState() == 0 && "Paired".equals(text(list, R.id.tv_right_state)));
    assertTrue(ShadowToast.showedToast("Device disconnected"));
    // The order is part of the check, because each reply triggers the next read; any change to
    // that chain changes this list. Each frame is AA, a read key, two zero bytes, then AA.
    assertEquals("[AA000000AA, AA020000AA, AA030000AA, AA040000AA, AA010000AA, AA0B0000AA, AA0C0000AA]",
        radio.frames.toString());
  }

  @Test
  public void refusedConnectionFails() {
    // Set before the tap so that the connect attempt itself is refused.
    radio.refuse = true;
    // No sign-in or home screen here; the list is built on its own.
    NewEquipmentActivity screen = Robolectric.buildActivity(NewEquipmentActivity.class).setup().get();
    RecyclerView list = screen.findViewById(R.id.recycler_view);
    until(() -> list.getChildCount() == 1);
    list.getChildAt(0).performClick();
    until(() -> "Connection failed".equals(ShadowToast.getTextOfLatestToast()));
    // Runs any work posted after the toast, so the state and the row label are read after they
    // settle.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, MyApp.myProvider.getState());
    assertEquals("Paired", text(list, R.id.tv_right_state));
  }

  /**
   * Always reads the first row, which is enough since these tests scan exactly one radio.
   */
  private static String text(RecyclerView list, int id) {
    return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
  }
}
