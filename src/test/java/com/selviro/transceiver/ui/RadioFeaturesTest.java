/*
 * Robolectric tests of the radio feature screens. Each drives a screen through taps, then checks
 * both the command frame the StandInRadio recorded and the view or server state that follows.
 * linkedHome signs a user up and returns a home screen linked to a new radio. open taps a home
 * tile and builds the activity it started. tap clicks a view and compares the first new frame.
 * channels reads favourites back through the server API. swipe, addCall and click produce touch
 * input that passes the screens' drag and repeat-tap handling.
 */
package com.selviro.transceiver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import com.selviro.blue.utils.BleUtils;
import com.selviro.stub.radio.StandInRadio;
import com.selviro.transceiver.AppTestBase;
import com.selviro.transceiver.MyApp;
import com.selviro.transceiver.R;
import com.selviro.transceiver.ble.DataParsing;
import com.selviro.transceiver.bean.FMBean;
import com.selviro.transceiver.ui.connect.view.ConnectByBluetoothActivity;
import com.selviro.transceiver.ui.connect.view.ConnectByQRCodeActivity;
import com.selviro.transceiver.ui.connect.view.OpenIntercomActivity;
import com.selviro.transceiver.ui.fastcall.view.FastCallActivity;
import com.selviro.transceiver.ui.fm.view.CollectFMActivity;
import com.selviro.transceiver.ui.fm.view.EditFMNameActivity;
import com.selviro.transceiver.ui.fm.view.FMActivity;
import com.selviro.transceiver.ui.home.view.MainActivity;
import com.selviro.transceiver.ui.home.view.TakeVedioActivity;
import com.selviro.transceiver.ui.music.view.MusicPlayerActivity;
import com.selviro.transceiver.widget.OvalSeekBar;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The radio's screens (FM, favourites, music, intercom by address, connect screens, fast call). */
public class RadioFeaturesTest extends AppTestBase {
  /**
   * Assigned only by linkedHome(String); tap reads frames from it, so tap works only in a test
   * that linked a radio first.
   */
  private StandInRadio radio;

  /** A signed-in user's home screen on a live link to the stand-in radio (AppTestBase.linkedHome). */
  private MainActivity linkedHome(String email) throws Exception {
    signUp(email, "secret1");
    // A new radio per call, named Q7 at a fixed address.
    radio = new StandInRadio("Q7", "00:11:22:33:44:55");
    // Hands the radio to AppTestBase's overload that takes a radio and returns the linked home
    // screen.
    return linkedHome(radio);
  }

  /** Taps the home tile and opens the screen it starts. */
  private static <T extends Activity> T open(Activity from, int tile, Class<T> screen) {
    from.findViewById(tile).performClick();
    Intent next = shadowOf(from).getNextStartedActivity();
    // Checks the target class before building the activity, so a tile that opens the wrong screen
    // fails here with both class names.
    assertEquals(screen.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(screen, next).setup().get();
  }

  private void tap(Activity screen, int id, String frame) {
    // Counting before the click makes frames.get(sent) the first frame this click caused; frames
    // recorded earlier are ignored.
    int sent = radio.frames.size();
    screen.findViewById(id).performClick();
    // Waits for at least one new frame; only the first is compared, and any frames after it are
    // not checked.
    until(() -> radio.frames.size() > sent);
    assertEquals(frame, radio.frames.get(sent));
  }

  private static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  private static List<String> channels() {
    // Reads page 1 with 20 entries per page, waits for the first response, and keeps the channel
    // strings in server order.
    return api().getCollectFmbcList(1, 20).getObserver().blockingFirst().getData().getList().stream().map(FMBean::getChannel)
        .collect(Collectors.toList());
  }

  private static View row(Activity screen, int index, int id) {
    RecyclerView list = screen.findViewById(R.id.recycler_view);
    // getChildAt takes the child index on screen, not the adapter position, so this helper fits
    // lists short enough to show all their rows.
    until(() -> list.getChildCount() > index);
    return list.getChildAt(index).findViewById(id);
  }

  @Test
  public void fmRadioFollowsTheRadioAndKeepsFavouritesOnTheServer() throws Exception {
    FMActivity fm = open(linkedHome("fm.radio@mail.example"), R.id.fm, FMActivity.class);
    OvalSeekBar dial = fm.findViewById(R.id.oval_seekbar);
    // The dial starts at the frequency the radio reported while linking.
    assertEquals(98.5f, dial.getmProgress(), 0.001);
    assertEquals(fm.getString(R.string.fm_open), text(fm, R.id.tv_fm_status));

    // Opening FM flips the button's label to the exit text and leaves the radio's music field at
    // 2.
    tap(fm, R.id.ll_fm_exit, "AA080401FFFFFF00AA");
    until(() -> text(fm, R.id.tv_fm_status).equals(fm.getString(R.string.fm_exit)));
    assertEquals(2, radio.music);
    // Lower and higher differ only in the byte before the closing 00 AA: 02 for lower, 01 for
    // higher.
    tap(fm, R.id.voice_lower, "AA080405FFFF0200AA");
    tap(fm, R.id.voice_higher, "AA080405FFFF0100AA");
    tap(fm, R.id.voice_higher, "AA080405FFFF0100AA");
    // the radio records a frame before it acts on it
    until(() -> radio.volume == 9);
    // "next" asks the radio to seek down (2), "last" to seek up (3)
    tap(fm, R.id.fm_next, "AA080402FFFFFF00AA");
    // One seek step down from 98.5 lands on 98.4, which the dial shows once the radio reports it.
    until(() -> Math.abs(dial.getmProgress() - 98.4f) < 0.001);

    // The favourite is the frequency the radio last reported; the list comes back from the server
    fm.findViewById(R.id.ll_fm_collect).performClick();
    // The toast marks the end of the collect request, so the server read below sees the new
    // favourite.
    until(() -> fm.getString(R.string.success_2_collect).equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(List.of("98.4"), channels());
    TextView station = (TextView) row(fm, 0, R.id.fm_size);
    // The row shows the channel with "MHz" appended: 98.4 becomes "98.4MHz".
    assertEquals("98.4MHz", station.getText().toString());

    tap(fm, R.id.fm_last, "AA080403FFFFFF00AA");
    until(() -> Math.abs(dial.getmProgress() - 98.5f) < 0.001);
    // Tapping the station tunes the radio to it
    tap(fm, R.id.rl_item, "AA0804046228FF00AA");
    until(() -> radio.fm == 9840);
    // Dragging the row left uncovers its delete box
    View station0 = row(fm, 0, R.id.slide_layout);
    // The drag covers 400 px, yet the row only scrolls as far as its delete box is wide; the next
    // two lines check that.
    swipe(station0);
    int menu = row(fm, 0, R.id.tv_delete).getWidth();
    assertTrue(menu > 0);
    assertEquals(menu, station0.getScrollX());
    row(fm, 0, R.id.tv_delete).performClick();
    // Waits for the list to empty before asking the server, so the removal has completed.
    until(() -> ((RecyclerView) fm.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 0);
    assertEquals(List.of(), channels());
    // The closing frame carries 00 where the opening one carried 01, and the radio's music field
    // goes back to 0.
    tap(fm, R.id.ll_fm_exit, "AA080400FFFFFF00AA");
    until(() -> text(fm, R.id.tv_fm_status).equals(fm.getString(R.string.fm_open)));
    assertEquals(0, radio.music);

    // a screen opened before the radio's first report: the button opens FM
    DataParsing.stateInfoBean = null;
    // Built with no intent, after stateInfoBean was cleared, so the screen has no state report to
    // start from; tap still uses the radio linked above.
    FMActivity early = Robolectric.buildActivity(FMActivity.class).setup().get();
    tap(early, R.id.ll_fm_exit, "AA080401FFFFFF00AA");
    until(() -> text(early, R.id.tv_fm_status).equals(fm.getString(R.string.fm_exit)));
    // a dial given a wider than high space is drawn as a circle in the smaller side
    dial.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
    // Layout uses the exact 300 by 200 size so that drawing runs at that size.
    dial.layout(0, 0, 300, 200);
    // Drawing into a bitmap canvas runs the dial's draw code at that size.
    dial.draw(new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));
    // Measured width 200 is the smaller of 300 and 200, so the dial is square.
    assertEquals(200, dial.getMeasuredWidth());
  }

  @Test
  public void favouritesListRemovesOnTheServerAndRenameDoesNothing() throws Exception {
    // No radio is linked here; only the server's favourites are used.
    signUp("favourites@mail.example", "secret1");
    // Favourites are added through the API one at a time, waiting for each, so the server order is
    // 98.5, 101.7, 104.3.
    api().collectFmbc("98.5").getObserver().blockingFirst();
    api().collectFmbc("101.7").getObserver().blockingFirst();
    api().collectFmbc("104.3").getObserver().blockingFirst();
    CollectFMActivity collect = Robolectric.buildActivity(CollectFMActivity.class).setup().get();
    assertEquals("98.5MHz", ((TextView) row(collect, 0, R.id.fm)).getText().toString());
    assertEquals("101.7MHz", ((TextView) row(collect, 1, R.id.fm)).getText().toString());
    // two removals, the second before the server has confirmed the first
    View first = row(collect, 0, R.id.delete);
    View second = row(collect, 1, R.id.delete);
    // withIoHeld hands back its block's value, so the block returns the second click's result;
    // both taps land before either request completes.
    withIoHeld(() -> {
      first.performClick();
      return second.performClick();
    });
    RecyclerView kept = collect.findViewById(R.id.recycler_view);
    // Only 104.3 survives both removals, on screen and on the server.
    until(() -> kept.getAdapter().getItemCount() == 1);
    assertEquals(List.of("104.3"), channels());
    // Lets the adapter rebind before the row is read.
    shadowOf(Looper.getMainLooper()).idle();
    // Reads by adapter position, so the check hits the row bound to the one item left.
    assertEquals("104.3MHz", ((TextView) kept.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fm)).getText().toString());

    // The rename screen's button has no action
    EditFMNameActivity rename = Robolectric.buildActivity(EditFMNameActivity.class).setup().get();
    ((EditText) rename.findViewById(R.id.fm)).setText("News");
    // click idles the looper first, so work posted by setText runs before the tap.
    click(rename.findViewById(R.id.sure));
    shadowOf(Looper.getMainLooper()).idle();
    // Neither finishing nor a started activity shows the button did nothing.
    assertFalse(rename.isFinishing());
    assertNull(shadowOf(rename).getNextStartedActivity());
  }

  @Test
  public void musicPlayerFollowsTheRadiosPlayState() throws Exception {
    // The music player is opened from its home tile on a linked radio.
    MusicPlayerActivity music = open(linkedHome("music@mail.example"), R.id.music, MusicPlayerActivity.class);
    View play = music.findViewById(R.id.play);
    // Play is not selected before the radio reports playing.
    assertFalse(play.isSelected());
    tap(music, R.id.play, "AA05030100FF00AA");
    // The button's selected state follows the radio's report, not the tap, so this waits for both.
    until(() -> radio.music == 1 && play.isSelected());
    // Next sends 01 and last sends 02 in the second setting byte; the other settings stay FF.
    tap(music, R.id.next, "AA0503FF01FF00AA");
    tap(music, R.id.next, "AA0503FF01FF00AA");
    tap(music, R.id.last, "AA0503FF02FF00AA");
    tap(music, R.id.voice_lower, "AA0503FFFF0200AA");
    until(() -> radio.volume == 7);
    // Two nexts and one last leave the radio's track at 2.
    assertEquals(2, radio.track);
    // Sending 00 in the first setting byte stops playback.
    tap(music, R.id.play, "AA05030000FF00AA");
    // the radio's report of the stop, not an earlier one still on its way
    until(() -> DataParsing.stateInfoBean.getMusicState() == 0 && !play.isSelected());
    // The radio starts playing from its own keys: the next report shows it
    radio.music = 1;
    // The volume tap is only there to make the radio answer; play follows that answer.
    tap(music, R.id.voice_higher, "AA0503FFFF0100AA");
    until(play::isSelected);
  }

  @Test
  public void intercomByAddressSendsTheTypedAddress() throws Exception {
    TakeVedioActivity talk = open(linkedHome("talk@mail.example"), R.id.record_video, TakeVedioActivity.class);
    // The screen shows the radio's own 12-byte address as 24 hex digits.
    assertEquals("0102030405060708090A0B0C", text(talk, R.id.tv_device_serice));
    EditText peer = talk.findViewById(R.id.et_other_mac);
    // Only 22 hex digits, so the screen shows a notice and sends nothing, as the frame count below
    // confirms.
    peer.setText("A1A2A3A4A5A6B1B2B3B4B5");
    int sent = radio.frames.size();
    talk.findViewById(R.id.sure).performClick();
    until(() -> talk.getString(R.string.correct_answer_text).equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(sent, radio.frames.size());
    // 24 hex digits go out as a talk frame, the halves swapped
    peer.setText("A1A2A3A4A5A6B1B2B3B4B5B6");
    // Worked example: A1A2A3A4A5A6B1B2B3B4B5B6 goes out as 01 00, then B1..B6, then A1..A6.
    tap(talk, R.id.sure, "AA060E0100B1B2B3B4B5B6A1A2A3A4A5A600AA");
    until(() -> radio.tell == 2);
    // The radio's talkTo holds the address in the order it was typed.
    assertEquals("A1A2A3A4A5A6B1B2B3B4B5B6", BleUtils.toHexString(radio.talkTo));
  }

  @Test
  public void withTheRadioOffCommandsAskToConnectIt() throws Exception {
    // The home screen is kept so its tiles can be tapped once the link is gone.
    MainActivity home = linkedHome("radio.off@mail.example");
    TakeVedioActivity talk = open(home, R.id.record_video, TakeVedioActivity.class);
    // Powering the radio off makes the app lose the link; the next line waits for state 0.
    radio.powered = false;
    until(() -> MyApp.myProvider.getState() == 0);
    // Baseline count; no command below may reach the radio.
    int sent = radio.frames.size();
    String connectFirst = home.getString(R.string.connect_first);
    ((EditText) talk.findViewById(R.id.et_other_mac)).setText("A1A2A3A4A5A6B1B2B3B4B5B6");
    talk.findViewById(R.id.sure).performClick();
    until(() -> connectFirst.equals(ShadowToast.getTextOfLatestToast()));
    for (int tile : new int[] {R.id.fm, R.id.music, R.id.record_video}) {
      // The reset clears the previous toast, so each tile's wait sees its own notice.
      ShadowToast.reset();
      home.findViewById(tile).performClick();
      until(() -> connectFirst.equals(ShadowToast.getTextOfLatestToast()));
      // A tile tapped with no link must not open its screen.
      assertNull(shadowOf(home).getNextStartedActivity());
    }
    assertEquals(sent, radio.frames.size());
  }

  @Test
  public void intercomAndConnectScreens() {
    // Built with no sign-in or radio; these screens need neither.
    OpenIntercomActivity intercom = Robolectric.buildActivity(OpenIntercomActivity.class).setup().get();
    ConnectByQRCodeActivity qr = open(intercom, R.id.ok, ConnectByQRCodeActivity.class);
    ZXingView scan = qr.findViewById(R.id.iv_scan_scan);
    // The QR screen asks for the camera permission and nothing else.
    assertEquals(List.of(Manifest.permission.CAMERA), Arrays.asList(shadowOf(qr).getLastRequestedPermission().requestedPermissions));
    // The camera runs with its scan frame; Cancel closes the screen
    assertEquals(View.VISIBLE, scan.getChildAt(0).getVisibility());
    click(qr.findViewById(R.id.exit));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(qr.isFinishing());
    shadowOf(qr).getNextStartedActivity(); // the permission request
    // After the permission request, Cancel started nothing else.
    assertNull(shadowOf(qr).getNextStartedActivity());

    ConnectByBluetoothActivity bluetooth = Robolectric.buildActivity(ConnectByBluetoothActivity.class).setup().get();
    // The adapter is not enabled in this test, so OK shows a dialog asking to turn Bluetooth on.
    bluetooth.findViewById(R.id.ok).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    // The dialog text is the title and the request joined by a newline.
    assertEquals(bluetooth.getString(R.string.title_open_bluetooth) + "\n" + bluetooth.getString(R.string.open_blue_please),
        ((TextView) dialog.findViewById(R.id.content)).getText().toString());
    click(dialog.findViewById(R.id.one_bt));
    // The dialog's single button dismisses it.
    assertFalse(dialog.isShowing());
  }

  @Test
  public void fastCallListAddsUpToFiveAndEdits() throws Exception {
    FastCallActivity calls = Robolectric.buildActivity(FastCallActivity.class).setup().get();
    RecyclerView list = calls.findViewById(R.id.recycler_view);
    // The screen starts with three entries of its own, with no server or radio involved.
    assertEquals(3, list.getAdapter().getItemCount());
    assertEquals("张三0", ((TextView) row(calls, 0, R.id.name)).getText().toString());
    assertEquals("123131123120", ((TextView) row(calls, 0, R.id.phone)).getText().toString());

    // Editing a row: the dialog comes filled in, the row shows the change
    row(calls, 0, R.id.edit).performClick();
    Dialog edit = ShadowDialog.getLatestDialog();
    assertEquals("张三0", ((EditText) edit.findViewById(R.id.name)).getText().toString());
    ((EditText) edit.findViewById(R.id.name)).setText("Li Si");
    // Confirming writes the edit into row 0 and closes the dialog.
    edit.findViewById(R.id.one_bt).performClick();
    until(() -> "Li Si".equals(((TextView) row(calls, 0, R.id.name)).getText().toString()));
    assertFalse(edit.isShowing());

    // Adding: an empty field gets a notice and the dialog stays; the sixth entry is refused
    Dialog add = addCall(calls);
    // Both fields empty: a notice dialog with has_null appears on top, and the add dialog stays
    // open.
    click(add.findViewById(R.id.one_bt));
    assertEquals(calls.getString(R.string.has_null), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
    assertTrue(add.isShowing());
    ((EditText) add.findViewById(R.id.name)).setText("Wang Wu");
    ((EditText) add.findViewById(R.id.phone)).setText("555004");
    click(add.findViewById(R.id.one_bt));
    // The new entry goes to index 3, after the three initial rows.
    assertEquals("Wang Wu", ((TextView) row(calls, 3, R.id.name)).getText().toString());
    add = addCall(calls);
    ((EditText) add.findViewById(R.id.name)).setText("Zhao Liu");
    ((EditText) add.findViewById(R.id.phone)).setText("555005");
    click(add.findViewById(R.id.one_bt));
    // Adding a fifth entry is accepted.
    assertEquals(5, list.getAdapter().getItemCount());
    // On the sixth try the latest dialog is the notice with most_five_number rather than an add
    // dialog, and the count stays at 5.
    assertEquals(calls.getString(R.string.most_five_number), ((TextView) addCall(calls).findViewById(R.id.content)).getText().toString());
    assertEquals(5, list.getAdapter().getItemCount());
  }

  /** A finger dragging the view 400 px to the left. */
  private static void swipe(View view) {
    // Worked example: x starts at width-10 and moves 100 px per step (w-10, w-110, w-210, w-310,
    // w-410). That is DOWN, three MOVEs, then UP, 10 ms apart at mid-height.
    long t = SystemClock.uptimeMillis();
    for (int i = 0; i <= 4; i++) {
      int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
      view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, view.getWidth() - 10 - i * 100, view.getHeight() / 2f, 0));
    }
  }

  /** Taps "add" and returns the dialog it shows: the button ignores taps within half a second (real time) of the last. */
  private static Dialog addCall(Activity calls) throws InterruptedException {
    // 600 ms is past the half-second gap, so this tap is never dropped as a repeat.
    Thread.sleep(600);
    click(calls.findViewById(R.id.add_fast_call));
    return ShadowDialog.getLatestDialog();
  }

  /** A tap after the last one's events ran (ButterKnife drops a second tap within the same frame). */
  private static void click(View button) {
    // Runs events still queued from the last tap, so this tap falls in a later frame.
    shadowOf(Looper.getMainLooper()).idle();
    button.performClick();
  }
}
