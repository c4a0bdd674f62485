package com.selviro.transceiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.WindowManagerGlobal;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.DebouncingOnClickListener;
import com.selviro.stub.radio.StandInRadio;
import com.selviro.stub.server.StandInServer;
import com.selviro.transceiver.account.UserAccountBean;
import com.selviro.transceiver.account.UserAccountManager;
import com.selviro.transceiver.ble.Util.DataListenterUtil;
import com.selviro.transceiver.encrypt.Md5AES;
import com.selviro.transceiver.net.ApiRetrofit;
import com.selviro.transceiver.server.ApiServer;
import com.selviro.transceiver.spp.NewEquipmentActivity;
import com.selviro.transceiver.ui.home.view.MainActivity;
import com.selviro.transceiver.util.ActivityStack;
import com.selviro.transceiver.util.ClickUtil;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app under Robolectric against the stand-in server (one per test JVM, on a free port of
 * 127.0.0.1) with the stand-in radio's Bluetooth shadows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInRadio.Adapter.class, StandInRadio.Device.class})
public abstract class AppTestBase {
  private static StandInServer server;
  /** What the stand-in server printed (its mail codes among it). */
  private static final ByteArrayOutputStream serverOut = new ByteArrayOutputStream();

  // Synchronized with a null check, so only one server and one output tee exist per test JVM,
  // whichever test class runs first.
  static synchronized void startServer() {
    if (server != null) return;
    PrintStream console = System.out;
    // Everything printed to System.out is still shown, and is also kept for mailCode.
    System.setOut(new PrintStream(console, true) {
      @Override
      public void write(byte[] buf, int off, int len) {
        super.write(buf, off, len);
        // Server threads print while tests read, so both sides lock serverOut.
        synchronized (serverOut) {
          serverOut.write(buf, off, len);
        }
      }
    });
    // Port 0 lets the server take any free port.
    server = StandInServer.start(0);
    System.setProperty("transceiver.baseUrl", "http://127.0.0.1:" + server.port() + "/WalkieTalkie/");
  }

  @Before
  public void setUpApp() throws Exception {
    startServer();
    // ButterKnife's debouncer is re-enabled by a main-looper task that Robolectric drops between tests
    Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
    enabled.setAccessible(true);
    enabled.setBoolean(null, true);
    // and the app's double-click guard must not take this test's first tap for the last test's second
    Field lastClick = ClickUtil.class.getDeclaredField("lastClickTime");
    lastClick.setAccessible(true);
    lastClick.setLong(null, 0);
    // Each test starts signed out.
    UserAccountManager.getInstance().loginOut();
    // screens of earlier tests are finished but never destroyed: they must not hear this test's radio
    DataListenterUtil.listentersSet.clear();
  }

  @After
  public void tearDownApp() {
    // Finishes every screen; idling then runs the queued finish work.
    ActivityStack.getInstance().popAllActivity();
    shadowOf(Looper.getMainLooper()).idle();
    // finished screens are never destroyed here: their dialogs and windows go, so that a late answer can't lay
    // them out while the next test starts (before its application exists)
    ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
    // Removes every window's root view at once (immediate removal), not after a later looper turn.
    WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
    for (String name : windows.getViewRootNames()) {
      windows.removeView(windows.getRootView(name), true);
    }
  }

  /** The last code the stand-in server mailed to this address. */
  protected static String mailCode(String email) {
    String out;
    synchronized (serverOut) {
      out = serverOut.toString();
    }
    // The address is lowercased and quoted. Each match needs six digits, and the loop keeps the
    // last match. With no match the result is null.
    Matcher m = Pattern.compile("mail to " + Pattern.quote(email.toLowerCase()) + ": code (\\d{6})").matcher(out);
    String code = null;
    while (m.find()) code = m.group(1);
    return code;
  }

  /** Runs the main looper until the condition holds (network answers arrive on other threads). */
  protected static void until(BooleanSupplier condition) {
    // 30 second deadline. The looper is idled and the condition checked before each deadline test,
    // so a condition already true passes at once.
    long end = System.currentTimeMillis() + 30_000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return;
      assertTrue("condition not met in time", System.currentTimeMillis() < end);
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /** Runs the action with the app's background (io) work held back, then lets that work run one task at a time. */
  protected static <T> T withIoHeld(Supplier<T> action) {
    List<Runnable> held = new CopyOnWriteArrayList<>();
    // An array, so the lambda below keeps reading the current executor after gate[0] is replaced.
    Executor[] gate = {held::add};
    // Every io scheduler asked for during the action hands its tasks to gate[0], which here only
    // collects them.
    RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(task -> gate[0].execute(task)));
    try {
      return action.get();
    } finally {
      // Restored first, so io schedulers asked for from now on are the real ones.
      RxJavaPlugins.setIoSchedulerHandler(null);
      // Schedulers built during the action keep routing through the gate. Their later tasks now
      // run on RxJava's single thread, one at a time.
      gate[0] = task -> Schedulers.single().scheduleDirect(task);
      // Releases the held tasks in the order they were queued.
      held.forEach(gate[0]::execute);
    }
  }

  /** This sandbox's stand-in server (another sandbox may since have pointed transceiver.baseUrl at its own). */
  protected static String serverUrl() {
    return "http://127.0.0.1:" + server.port() + "/WalkieTalkie/";
  }

  /**
   * The home screen with the radio linked: a first home screen runs its handshake, whose reads the app
   * keeps (DataParsing) and whose genuineness check then drops the radio (the stand-in server's device
   * registry is empty); the radio is linked again from the device screen before a new home screen opens, so
   * that one passes the radio's frames on without a handshake. The device screen's "Connected" follows the
   * link's state change on the main looper, which the new home screen must not get.
   */
  protected static MainActivity linkedHome(StandInRadio radio) {
    ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    MyApp.myProvider.connect(radio.device);
    // Waits until the radio has received the frame AA0C0000AA.
    until(() -> radio.frames.contains("AA0C0000AA"));
    // Waits for the provider's state to read 0.
    until(() -> MyApp.myProvider.getState() == 0);
    first.pause().stop().destroy();
    // Clears earlier toasts, so the "Connected" check below sees only the device screen's toast.
    ShadowToast.reset();
    ActivityController<NewEquipmentActivity> devices = Robolectric.buildActivity(NewEquipmentActivity.class).setup();
    RecyclerView list = devices.get().findViewById(R.id.recycler_view);
    // Waits for the device list to show exactly one row.
    until(() -> list.getChildCount() == 1);
    list.getChildAt(0).performClick();
    until(() -> ShadowToast.showedToast("Connected"));
    // Destroyed before the new home screen is built, so the new screen does not get the state
    // change.
    devices.pause().stop().destroy();
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  protected static ApiServer api() {
    return ApiRetrofit.getInstance().getApiService();
  }

  /** Registers a new account on the stand-in server through the app's API and keeps it signed in. */
  protected static UserAccountBean signUp(String email, String password) throws Exception {
    // The server prints the mail code during this call, and blockingFirst waits for it, so
    // mailCode below can read the code.
    api().sendSmsCode(email, "1").blockingFirst();
    // The password is sent as its md5Encode hash, and the code is the one just mailed.
    UserAccountBean user = api().register(email, Md5AES.md5Encode(password), mailCode(email)).blockingFirst().getData();
    UserAccountManager.getInstance().login(user);
    return user;
  }
}
