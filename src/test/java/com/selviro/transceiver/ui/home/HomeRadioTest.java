/*
 * Drives the home screen and the device screen under Robolectric against a StandInRadio and the
 * server reached through AppTestBase, checking what home shows, what it sends to the radio and
 * what the server keeps as the radio links, reports, drops and receives tile taps. Each test signs
 * a user up and then links the radio in one of two ways. connectFromHome runs home's own
 * permission request and handshake. homeWithRadio links on the device screen first, so home opens
 * already connected. The static radio state is reset before each test, and every screen built by
 * open() is recorded so the teardown can destroy it before MyApp.myProvider is disconnected. Waits
 * use until() from the base class, or stepUntil when a passing UI state must be caught before
 * later main-looper tasks change it.
 */
package com.selviro.transceiver.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selviro.stub.radio.StandInRadio;
import com.selviro.transceiver.AppTestBase;
import com.selviro.transceiver.MyApp;
import com.selviro.transceiver.R;
import com.selviro.transceiver.account.UserAccountBean;
import com.selviro.transceiver.ble.DataParsing;
import com.selviro.transceiver.ble.NotifyOrWriteUtil;
import com.selviro.transceiver.ble.Util.FunctionContro;
import com.selviro.transceiver.spp.NewEquipmentActivity;
import com.selviro.transceiver.ui.home.view.MainActivity;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class HomeRadioTest extends AppTestBase {
  /**
   * The radio mark the server is expected to hold once the user is bound; the first test waits for
   * it and the drop test binds with it beforehand.
   */
  private static final String MARK = "01020304,0102030405060708090A0B0C";
  /**
   * Every controller built by open(), in order; radioOff tears each one down.
   */
  private final List<ActivityController<?>> opened = new ArrayList<>();
  private StandInRadio radio;

  @Before
  public void radioOn() {
    // "Q4" is also the model name looked up through the API and the name expected on the home
    // card.
    radio = new StandInRadio("Q4", "00:11:22:33:44:55");
    // Reports the default adapter as switched on so the app sees Bluetooth enabled.
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    // the parsed radio state is static and outlives a test here; a new app process starts without it
    DataParsing.stateInfoBean = null;
    // contro and dataType are reset for the same reason as stateInfoBean, so no feature or frame
    // state carries over from an earlier test.
    DataParsing.contro = new FunctionContro();
    NotifyOrWriteUtil.dataType = -1;
  }

  @After
  public void radioOff() {
    // screens stay in the static list of radio data listeners until destroyed, and would get later tests' frames
    for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
    // Runs after the screens are destroyed so no listener is left to react to the disconnect, and
    // the next test starts with no link.
    MyApp.myProvider.disconnect();
  }

  @Test
  public void connectFromHomeShowsTheRadioAndBindsIt() throws Exception {
    UserAccountBean user = signUp("home.connect@mail.example", "secret1");
    radio.battery = 0x83; // level 3, charging
    // Pixel (60, 60) of the model picture is compared with centre(logo), which samples width/2 and
    // height/2, so the two match when the logo shows that picture at 120 by 120 pixels.
    int modelColour = ImageIO.read(new URL(api().getDeviceModelByName("Q4").blockingFirst().getData().getNamePic()))
        .getRGB(60, 60);
    // The list is compared with assertEquals, so the permissions must be requested in exactly this
    // order.
    MainActivity home = connectFromHome(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT));
    ImageView logo = home.findViewById(R.id.iv_device_logo);
    // the card and the tiles as the radio reported them, seen before the serial check drops the link
    stepUntil(() -> "60%".equals(text(home, R.id.tv_battery)) && home.findViewById(R.id.view_fm).getVisibility() == View.GONE
        && centre(logo) == modelColour && MARK.equals(serverMark(user)));
    // 2 is the provider state while linked in these tests; the drop tests wait for 0.
    assertEquals(2, MyApp.myProvider.getState());
    assertEquals(R.mipmap.ico_connect, shadowOf(((ImageView) home.findViewById(R.id.title_right_image)).getDrawable())
        .getCreatedFromResId());
    assertEquals(View.VISIBLE, home.findViewById(R.id.ll_device_info).getVisibility());
    assertEquals(View.GONE, home.findViewById(R.id.banner).getVisibility());
    assertEquals("Q4", text(home, R.id.device));
    assertEquals(3, ((ImageView) home.findViewById(R.id.power)).getDrawable().getLevel());
    assertEquals(View.VISIBLE, home.findViewById(R.id.power_status).getVisibility());
    // stand-in features 3: FM and camera, so the photo and video tiles are no longer greyed either
    assertEquals(View.GONE, home.findViewById(R.id.view_take_photo).getVisibility());
    assertEquals(View.GONE, home.findViewById(R.id.view_record_video).getVisibility());
  }

  @Test
  public void anUnknownSerialDropsTheLink() throws Exception {
    signUp("home.serial@mail.example", "secret1");
    MainActivity home = connectFromHome(null);
    // The expected text is resolved once, outside the lambda; other dialogs may be shown too, so
    // the supplier looks for the one whose content matches it.
    String unknown = home.getString(R.string.buy_device_unexit);
    Supplier<Dialog> dialog = () -> ShadowDialog.getShownDialogs().stream()
        .filter(d -> unknown.equals(text(d, R.id.dialog_content))).findFirst().orElse(null);
    // Both conditions are awaited together, because the link drop and the dialog can arrive in
    // either order.
    until(() -> MyApp.myProvider.getState() == 0 && dialog.get() != null);
    assertEquals("1122334455667788", text(dialog.get(), R.id.dialog_content_top));
    // Only the last frame is checked, because the handshake frames come before it.
    assertEquals("AA0C0000AA", radio.frames.get(radio.frames.size() - 1));
  }

  @Test
  public void aDroppedLinkUnbindsTheRadioAndShowsTheBanner() throws Exception {
    UserAccountBean user = signUp("home.drop@mail.example", "secret1");
    // Binding first gives the drop something to undo: the wait below expects serverMark to become
    // null.
    api().connectTo(MARK).blockingFirst(); // bound when it was last connected
    MainActivity home = homeWithRadio();
    assertEquals(View.VISIBLE, home.findViewById(R.id.ll_device_info).getVisibility());
    radio.powered = false; // switched off on the radio
    until(() -> MyApp.myProvider.getState() == 0 && serverMark(user) == null);
    assertEquals(View.VISIBLE, home.findViewById(R.id.banner).getVisibility());
    assertEquals(View.GONE, home.findViewById(R.id.ll_device_info).getVisibility());
    assertEquals(R.mipmap.ico_unconnect, shadowOf(((ImageView) home.findViewById(R.id.title_right_image)).getDrawable())
        .getCreatedFromResId());
  }

  @Test
  public void powerOffTileConfirmsAndTurnsTheRadioOff() throws Exception {
    signUp("home.off@mail.example", "secret1");
    MainActivity home = homeWithRadio();
    // The power-off tile only opens a confirmation dialog; nothing reaches the radio until
    // dialog_right is tapped.
    home.findViewById(R.id.turn_off).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("Turn off the device?", text(dialog, R.id.dialog_content));
    dialog.findViewById(R.id.dialog_right).performClick();
    until(() -> !radio.powered);
    // The whole list holds this one frame, so linking on the device screen left nothing recorded
    // before it.
    assertEquals("[AA0A01FF00AA]", radio.frames.toString());
  }

  @Test
  public void photoTileNeedsTheRadiosCamera() throws Exception {
    signUp("home.photo@mail.example", "secret1");
    // With functions 2 the refresh below leaves the photo overlay hidden (GONE); with 1 it shows
    // it, as the second half of this test expects.
    radio.functions = 2;
    MainActivity home = homeWithRadio();
    refreshFeatures(home, false);
    home.findViewById(R.id.take_photo).performClick();
    // photos counts the photos the radio took; the tap is asynchronous, so the test waits for the
    // count.
    until(() -> radio.photos == 1);
    assertEquals("AA09010200AA", radio.frames.get(radio.frames.size() - 1));
    assertEquals("The device is taking a photo", text(ShadowDialog.getLatestDialog(), R.id.content));

    radio.functions = 1;
    // Waits until the photo overlay is visible again, so the next tap meets the feature set the
    // radio now reports.
    refreshFeatures(home, true);
    home.findViewById(R.id.take_photo).performClick();
    until(() -> "This device does not support this function".equals(ShadowToast.getTextOfLatestToast()));
    // The count is still 1, so the refused tap sent no photo command.
    assertEquals(1, radio.photos);
  }

  @Test
  public void deviceNameRefreshesTheFeatures() throws Exception {
    signUp("home.features@mail.example", "secret1");
    radio.functions = 1;
    MainActivity home = homeWithRadio();
    // The FM overlay still shows because home, opened after the link, has not asked the radio for
    // its features yet.
    assertEquals(View.VISIBLE, home.findViewById(R.id.view_fm).getVisibility());
    home.findViewById(R.id.device).performClick();
    until(() -> home.findViewById(R.id.view_fm).getVisibility() == View.GONE);
    // Tapping the device name sends exactly one frame, the feature request.
    assertEquals("[AA0B0000AA]", radio.frames.toString());
    // With functions 1 both the photo and the video overlays stay shown.
    assertEquals(View.VISIBLE, home.findViewById(R.id.view_take_photo).getVisibility());
    assertEquals(View.VISIBLE, home.findViewById(R.id.view_record_video).getVisibility());
  }

  @Test
  public void powerOffConfirmedAfterTheLinkDroppedAsksForARadio() throws Exception {
    signUp("home.offlost@mail.example", "secret1");
    MainActivity home = homeWithRadio();
    home.findViewById(R.id.turn_off).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    // The dialog opened while linked; the link now drops before it is confirmed.
    radio.powered = false; // switched off on the radio while the dialog is open
    // home has seen the link drop (and the device screen its "Device disconnected")
    until(() -> home.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
    dialog.findViewById(R.id.dialog_right).performClick();
    until(() -> "Please connect a device first".equals(ShadowToast.getTextOfLatestToast()));
    // No frame went out, so the confirm checked the link before writing.
    assertEquals("[]", radio.frames.toString());
  }

  /** Home's connect icon: the permissions asked and granted, the device screen opened, the radio tapped. */
  private MainActivity connectFromHome(List<String> expectAsked) {
    MainActivity home = open(MainActivity.class, null);
    home.findViewById(R.id.title_right_image).performClick();
    // The last request made by the title icon's click; with expectAsked null its contents go
    // unchecked.
    PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
    if (expectAsked != null) assertEquals(expectAsked, Arrays.asList(asked.requestedPermissions));
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
    // The zero-filled array reads as PERMISSION_GRANTED for every permission, because that
    // constant is 0.
    home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
    // The intent home started (the device screen) is replayed through tapRadio, so that screen
    // opens as home asked for it.
    tapRadio(shadowOf(home).getNextStartedActivity());
    return home;
  }

  /** Like until(), one main-looper task at a time: one idle() can run the whole handshake and the serial check. */
  private static void stepUntil(BooleanSupplier condition) throws InterruptedException {
    // The deadline is 30 seconds of wall time; the loop fails with an assertion once it passes.
    long end = System.currentTimeMillis() + 30_000;
    ShadowLooper main = shadowOf(Looper.getMainLooper());
    while (!condition.getAsBoolean()) {
      assertTrue("condition not met in time", System.currentTimeMillis() < end);
      // When the looper is idle the radio or network threads have not posted yet, so it sleeps
      // briefly. Otherwise it runs one task, so the condition is checked after every task.
      if (main.isIdle()) Thread.sleep(5);
      else main.runOneTask();
    }
  }

  /** The radio linked on the device screen before home opens, so home's handshake does not run. */
  private MainActivity homeWithRadio() {
    // Opens the device screen directly, with no intent, as if it had not come from home.
    tapRadio(null);
    // the device screen's toast follows the state-2 callback, which home must not get
    until(() -> ShadowToast.showedToast("Connected"));
    return open(MainActivity.class, null);
  }

  /** The device screen lists the radio; a tap pairs and connects it. */
  private void tapRadio(Intent intent) {
    NewEquipmentActivity screen = open(NewEquipmentActivity.class, intent);
    RecyclerView list = screen.findViewById(R.id.recycler_view);
    // Waits for the scan to list exactly one row, the radio, before tapping it.
    until(() -> list.getChildCount() == 1);
    list.getChildAt(0).performClick();
  }

  private <T extends Activity> T open(Class<T> type, Intent intent) {
    // setup() takes the screen through create, start and resume, so its views and listeners exist
    // before the test uses them.
    ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
    opened.add(screen);
    return screen.get();
  }

  /** Taps the device name and waits until the photo tile shows the camera feature the radio reports. */
  private static void refreshFeatures(Activity home, boolean photoGreyed) {
    home.findViewById(R.id.device).performClick();
    until(() -> home.findViewById(R.id.view_take_photo).getVisibility() == (photoGreyed ? View.VISIBLE : View.GONE));
  }

  private static int centre(ImageView view) {
    // Returns 0 while the logo has no bitmap, for example before the picture loads, so a wait on
    // the model colour keeps going.
    if (!(view.getDrawable() instanceof BitmapDrawable)) return 0;
    Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
    return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
  }

  /** The radio mark the stand-in server keeps for the user (null when unbound). */
  private static String serverMark(UserAccountBean user) {
    // Asks the server's user-info endpoint directly, with the user's token as a query parameter,
    // and reads data.device.mark from the JSON reply.
    try (InputStreamReader in = new InputStreamReader(new URL(serverUrl() + "cus/user/getUserInfor?token="
        + user.getToken()).openStream(), StandardCharsets.UTF_8)) {
      JsonObject device = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("device");
      // A reply without a device member means the user is unbound, so this returns null.
      return device == null ? null : device.get("mark").getAsString();
    } catch (IOException e) {
      // The checked exception is wrapped because serverMark is called inside BooleanSupplier
      // lambdas, which cannot throw it.
      throw new UncheckedIOException(e);
    }
  }

  private static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  private static String text(Dialog dialog, int id) {
    TextView view = dialog.findViewById(id);
    // Returns null for dialogs without this view, so the dialog search above can scan dialogs of
    // any layout.
    return view == null ? null : view.getText().toString();
  }
}
