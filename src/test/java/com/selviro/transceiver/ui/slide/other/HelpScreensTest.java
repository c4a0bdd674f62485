/*
 * Tests the drawer's help screens: genuine and warranty checks, usage guides, repair requests and
 * the version details title. Each next screen is built from the intent the previous one started,
 * through next; tap idles the main looper after a click, and click lays a RecyclerView out by hand
 * so its row views exist before one is tapped. The genuine check first connects a StandInRadio
 * through MyApp.myProvider so DataParsing.deviceSerial gets filled, and clears that static field
 * at the end.
 */
package com.selviro.transceiver.ui.slide.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.selviro.stub.radio.StandInRadio;
import com.selviro.transceiver.AppTestBase;
import com.selviro.transceiver.MyApp;
import com.selviro.transceiver.R;
import com.selviro.transceiver.ble.DataParsing;
import com.selviro.transceiver.ui.home.view.MainActivity;
import com.selviro.transceiver.ui.slide.other.view.DeviceModelGuideActivity;
import com.selviro.transceiver.ui.slide.other.view.QueryOffTimeActivity;
import com.selviro.transceiver.ui.slide.other.view.QueryResultActivity;
import com.selviro.transceiver.ui.slide.other.view.QueryTrueActivity;
import com.selviro.transceiver.ui.slide.other.view.QueryWarrantyActivity;
import com.selviro.transceiver.ui.slide.other.view.UseGuideActivity;
import com.selviro.transceiver.ui.slide.other.view.UseGuideDetailsActivity;
import com.selviro.transceiver.ui.slide.other.view.VersionsDetailsActivity;
import com.selviro.transceiver.ui.slide.other.view.WantRepairActivity;
import com.selviro.transceiver.ui.slide.other.view.WantRepairListActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The drawer's help screens against the stand-in server (its device registry is empty). */
public class HelpScreensTest extends AppTestBase {

  /** Opens the activity the given one started last, as the system would. */
  private static <A extends Activity> A next(Activity from, Class<A> type) {
    // Does no waiting itself; callers whose screens start the next one asynchronously wait for the
    // intent first.
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  /** Clicks a view and lets the main looper run (ButterKnife takes one click per looper turn). */
  private static void tap(Activity a, int id) {
    a.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void click(RecyclerView list, int position) {
    list.measure(0, 0);
    // findViewHolderForAdapterPosition only finds rows that are laid out, so the list is given
    // 1000 by 2000, room for the rows these tests tap.
    list.layout(0, 0, 1000, 2000);
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
  }

  @Test
  public void genuineCheckOfTheConnectedRadiosSerial() throws Exception {
    signUp("genuine@mail.example", "secret1");
    // the home screen's start-up reads end with the radio's serial
    Robolectric.buildActivity(MainActivity.class).setup();
    StandInRadio radio = new StandInRadio("Q7", "00:11:22:33:44:55");
    // Bluetooth is enabled on the shadow adapter before the provider connects to the radio's
    // device.
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    MyApp.myProvider.connect(radio.device);
    // Waits until the serial read from the connected radio lands in the static
    // DataParsing.deviceSerial.
    until(() -> "1122334455667788".equals(DataParsing.deviceSerial));

    QueryTrueActivity query = Robolectric.buildActivity(QueryTrueActivity.class).setup().get();
    // The query screen fills its code field from that static serial.
    assertEquals("1122334455667788", text(query, R.id.code));
    tap(query, R.id.commit);
    until(() -> shadowOf(query).peekNextStartedActivity() != null);
    QueryResultActivity result = next(query, QueryResultActivity.class);
    // The serial is unknown to the server, so the result screen shows the buy_error text along
    // with the serial.
    assertEquals(result.getString(R.string.buy_error), text(result, R.id.result));
    assertEquals("1122334455667788", text(result, R.id.tv_imei));
    // The field is static and outlives the test, so it is cleared to keep other tests from seeing
    // this serial.
    DataParsing.deviceSerial = null;
  }

  @Test
  public void genuineCheckWithoutSerialAsksForOne() throws Exception {
    signUp("noserial@mail.example", "secret1");
    // Cleared so the screen has no serial: submitting only shows a toast and starts nothing.
    DataParsing.deviceSerial = null;
    QueryTrueActivity query = Robolectric.buildActivity(QueryTrueActivity.class).setup().get();
    tap(query, R.id.commit);
    assertEquals(query.getString(R.string.please_input_serial_text), ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(query).getNextStartedActivity());
  }

  @Test
  public void warrantyExpiryOfAnUnknownSerial() throws Exception {
    signUp("warranty@mail.example", "secret1");
    QueryOffTimeActivity query = Robolectric.buildActivity(QueryOffTimeActivity.class).setup().get();
    ((EditText) query.findViewById(R.id.code)).setText("A1B2C3");
    tap(query, R.id.query);
    until(() -> shadowOf(query).peekNextStartedActivity() != null);
    QueryWarrantyActivity result = next(query, QueryWarrantyActivity.class);
    // An unknown serial fills all three result rows with their warranty error texts.
    assertEquals(result.getString(R.string.warranty_error_top_text), text(result, R.id.result_top));
    assertEquals(result.getString(R.string.warranty_error_start_text), text(result, R.id.result_start));
    assertEquals(result.getString(R.string.warranty_error_text), text(result, R.id.result));
  }

  @Test
  public void usageGuidesOfAModel() throws Exception {
    signUp("guides@mail.example", "secret1");
    UseGuideActivity models = Robolectric.buildActivity(UseGuideActivity.class).setup().get();
    RecyclerView modelList = models.findViewById(R.id.recycler_view);
    // The model list comes from the server; two models are expected before the first one is
    // tapped.
    until(() -> modelList.getAdapter().getItemCount() == 2);
    click(modelList, 0);
    DeviceModelGuideActivity guides = next(models, DeviceModelGuideActivity.class);
    RecyclerView guideList = guides.findViewById(R.id.recycler_view);
    until(() -> guideList.getAdapter().getItemCount() == 2);
    // Tapping the second guide opens its details, whose title and web page content are checked.
    click(guideList, 1);
    UseGuideDetailsActivity details = next(guides, UseGuideDetailsActivity.class);
    assertEquals("Talking in a group", text(details, R.id.title_text));
    // The guide's body is loaded into the WebView as data with a base URL, and must contain the
    // expected sentence.
    assertTrue(shadowOf((android.webkit.WebView) details.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
        .contains("hold the side key while you speak"));
  }

  @Test
  public void repairRequestThenMyRequests() throws Exception {
    signUp("repair@mail.example", "secret1");
    WantRepairListActivity none = Robolectric.buildActivity(WantRepairListActivity.class).setup().get();
    // Before any request the list screen shows its empty-state view.
    until(() -> none.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);

    WantRepairActivity form = Robolectric.buildActivity(WantRepairActivity.class).setup().get();
    RecyclerView modelList = form.findViewById(R.id.recycler_view);
    until(() -> modelList.getAdapter().getItemCount() == 2);
    // Tapping the machine field shows the model list; picking a row hides it again and writes the
    // model's name into the field.
    tap(form, R.id.machine);
    assertEquals(View.VISIBLE, modelList.getVisibility());
    click(modelList, 1);
    assertEquals(View.GONE, modelList.getVisibility());
    assertEquals("Q4", text(form, R.id.machine));
    ((EditText) form.findViewById(R.id.code)).setText("A1B2C3");
    ((EditText) form.findViewById(R.id.user)).setText("Ann");
    ((EditText) form.findViewById(R.id.phone)).setText("5550100");
    ((EditText) form.findViewById(R.id.cause)).setText("No sound");
    // Submits the filled form; the screen closes after the server accepts the request.
    tap(form, R.id.to_repair_now);
    until(form::isFinishing);
    assertEquals(form.getString(R.string.want_repair_success_text), ShadowToast.getTextOfLatestToast());

    // The title bar's right image opens the user's own request list.
    tap(form, R.id.title_right_image);
    WantRepairListActivity mine = next(form, WantRepairListActivity.class);
    RecyclerView list = mine.findViewById(R.id.recycler_view);
    until(() -> list.getAdapter().getItemCount() == 1);
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    View row = list.findViewHolderForAdapterPosition(0).itemView;
    assertEquals("Q4", ((TextView) row.findViewById(R.id.tv_device_model)).getText().toString());
    assertEquals("A1B2C3", ((TextView) row.findViewById(R.id.tv_imei)).getText().toString());
    assertEquals("No sound", ((TextView) row.findViewById(R.id.cause)).getText().toString());
    // A new request shows the wanting_text status.
    assertEquals(mine.getString(R.string.wanting_text), ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
  }

  @Test
  public void repairRequestWithoutContactIsNotSent() throws Exception {
    signUp("nocontact@mail.example", "secret1");
    WantRepairActivity form = Robolectric.buildActivity(WantRepairActivity.class).setup().get();
    RecyclerView modelList = form.findViewById(R.id.recycler_view);
    // Submitted before any model is picked, and before the model list has even loaded, the form
    // asks for a model first.
    tap(form, R.id.to_repair_now);
    assertEquals(form.getString(R.string.want_repair_model), ShadowToast.getTextOfLatestToast());
    until(() -> modelList.getAdapter().getItemCount() == 2);
    tap(form, R.id.machine);
    click(modelList, 0);
    ((EditText) form.findViewById(R.id.phone)).setText("5550100");
    ((EditText) form.findViewById(R.id.cause)).setText("No sound");
    // The user name is left empty, so the form refuses with the input_cantact_text message.
    tap(form, R.id.to_repair_now);
    assertEquals(form.getString(R.string.input_cantact_text), ShadowToast.getTextOfLatestToast());
    // The server's warranty list stays empty, so neither refused submit was sent.
    assertTrue(api().getWarrantyList().blockingFirst().getData().isEmpty());
  }

  @Test
  public void versionsDetailsShowsItsTitle() {
    // Built without signing up: only the title text, read from resources, is checked.
    VersionsDetailsActivity a = Robolectric.buildActivity(VersionsDetailsActivity.class).setup().get();
    assertEquals(a.getString(R.string.ruanjian_info), text(a, R.id.title_text));
  }
}
