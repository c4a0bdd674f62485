/*
 * Robolectric tests of the friend features: list, detail, remark, delete, search, QR scan, new
 * requests and push. Each builds the screen, acts on its views, then checks both the views and the
 * server through api(). Static helpers set up the server state. signIn logs in again through the
 * API with the shared password and stores the account. askedBy signs up each other email, sends a
 * friend request from it to me, and ends signed in as me. acceptAll agrees to every pending
 * request of the current user. Tests wait on the screens' loads with until or settled. NATIVE
 * graphics mode lets QR bitmaps be drawn and decoded.
 */
package com.selviro.transceiver.ui.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.jpush.android.api.JPushInterface;
import com.selviro.transceiver.AppTestBase;
import com.selviro.transceiver.R;
import com.selviro.transceiver.account.UserAccountBean;
import com.selviro.transceiver.account.UserAccountManager;
import com.selviro.transceiver.encrypt.Md5AES;
import com.selviro.transceiver.helper.ZXingUtils;
import com.selviro.transceiver.ui.friend.model.FriendRequestDto;
import com.selviro.transceiver.ui.friend.view.AddFriendActivity;
import com.selviro.transceiver.ui.friend.view.FriendDetailActivity;
import com.selviro.transceiver.ui.friend.view.QRCodeActivity;
import com.selviro.transceiver.ui.friend.view.QueryNewFriendActivity;
import com.selviro.transceiver.ui.friend.view.SearchActivity;
import com.selviro.transceiver.ui.friend.view.SetFriendRemarkActivity;
import com.selviro.transceiver.ui.home.view.FriendListActivity;
import com.selviro.transceiver.ui.slide.other.view.MyQRCodeActivity;
import com.selviro.transceiver.widget.MyFriendListView;
import java.net.URL;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The friend jobs, each run from its screen against the stand-in server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendJobsTest extends AppTestBase {

  /**
   * Shared by every account, so signIn needs only the email.
   */
  private static final String PWD = "secret1";

  /** Signs the account in again through the app's login API. */
  static UserAccountBean signIn(String email) throws Exception {
    // Logs out first so the login that follows replaces the current account.
    UserAccountManager.getInstance().loginOut();
    // Sends the MD5-encoded password and waits for the first response; its data is the account.
    UserAccountBean user = api().login(email, Md5AES.md5Encode(PWD)).getObserver().blockingFirst().getData();
    // Stores the account so later API calls and screens act as this user.
    UserAccountManager.getInstance().login(user);
    return user;
  }

  /** Signs up each email (name = the part before @) and has it ask me; ends signed in as me. */
  static void askedBy(String me, String... emails) throws Exception {
    String id = signIn(me).getId();
    for (String email : emails) {
      // Logs out before each signUp; signUp leaves that asker signed in, so the request below is
      // sent from them.
      UserAccountManager.getInstance().loginOut();
      signUp(email, PWD);
      api().initiateFriendRequest(id).getObserver().blockingFirst();
    }
    signIn(me);
  }

  static void acceptAll() {
    // Acts as the current user on at most 100 requests, answering "agree" to the first information
    // entry of each.
    for (FriendRequestDto r : api().getFriendRequestList(1, 100).blockingFirst().getData().getList()) {
      api().replyFriendRequest(r.getInformationToList().get(0).getInformationId(), "agree").blockingFirst();
    }
  }

  static View row(RecyclerView rv, int position, int id) {
    // Only reads rows that are bound and laid out, since findViewHolderForAdapterPosition returns
    // null otherwise.
    return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
  }

  static String text(View v) {
    return ((TextView) v).getText().toString();
  }

  /** Idles until the screen's requests are answered (the loading dialog is gone). */
  static void settled() {
    // True when no dialog was ever shown or the latest one is dismissed; only the latest dialog
    // counts.
    until(() -> {
      Dialog d = ShadowDialog.getLatestDialog();
      return d == null || !d.isShowing();
    });
  }

  static void push(String type) {
    // Broadcasts a JPush message with the package as category, and the same type string as title
    // and message.
    RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
        .addCategory(RuntimeEnvironment.getApplication().getPackageName())
        .putExtra(JPushInterface.EXTRA_TITLE, type).putExtra(JPushInterface.EXTRA_MESSAGE, type));
    // Idling delivers the broadcast to the app's receivers before the caller checks anything.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void friendListShowsLettersSearchesJumpsAndOpensDetail() throws Exception {
    signUp("ann.list@mail.example", PWD);
    // Seven askers are accepted and become friends. walt asks later and is not accepted, which
    // leaves one pending request.
    askedBy("ann.list@mail.example", "bea@mail.example", "bob@mail.example", "carl@mail.example",
        "dora@mail.example", "eve@mail.example", "fay@mail.example", "zoe@mail.example");
    acceptAll();
    askedBy("ann.list@mail.example", "walt@mail.example");
    // Only created, so the observer below is attached before the resume load starts.
    ActivityController<FriendListActivity> list = Robolectric.buildActivity(FriendListActivity.class).create();
    RecyclerView rv = list.get().findViewById(R.id.recycler_view);
    // onCreate and onResume each load the list: a late second answer would undo the search below
    int[] loads = {0};
    rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onChanged() {
        loads[0]++;
      }
    });
    // Runs the remaining lifecycle steps that setup would run.
    FriendListActivity activity = list.start().postCreate(null).resume().visible().topActivityResumed(true).get();
    TextView count = activity.findViewById(R.id.count);
    // Waits for both loads so neither can land after the search filter below.
    until(() -> loads[0] >= 2 && rv.getAdapter().getItemCount() == 7 && count.getVisibility() == View.VISIBLE);
    // The count is walt's one pending request.
    assertEquals("1", text(count));
    assertEquals("bea", text(row(rv, 0, R.id.name)));
    // The list is sorted by name, and a letter header shows only on the first row of each letter:
    // bea shows B, bob hides it, carl shows C.
    assertEquals("B", text(row(rv, 0, R.id.letter)));
    assertEquals(View.VISIBLE, row(rv, 0, R.id.letter).getVisibility());
    assertEquals(View.GONE, row(rv, 1, R.id.letter).getVisibility());
    assertEquals("C", text(row(rv, 2, R.id.letter)));

    // a touch on Z, the 27th of the bar's 27 letters, scrolls to zoe
    MyFriendListView bar = activity.findViewById(R.id.right_letter);
    long t = SystemClock.uptimeMillis();
    // Integer division gives each letter height/27; slot 26 counted from 0 is Z. Example: height
    // 540 gives 20 px, 520 + 2 = 522, inside Z's 520 to 540 band.
    bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() / 27 * 26 + 2, 0));
    // Idles two seconds of looper time so the scroll finishes.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    // zoe is the last of the seven rows, at position 6.
    assertEquals(6, ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition());

    ((EditText) activity.findViewById(R.id.et_sc)).setText("dor");
    // Idling runs the text watcher, so the filter leaves only dora.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, rv.getAdapter().getItemCount());
    rv.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(FriendDetailActivity.class.getName(), next.getComponent().getClassName());
    // The extra is dora's user id; signIn is called only to read that id, and the test ends signed
    // in as dora.
    assertEquals(signIn("dora@mail.example").getId(), next.getStringExtra("value"));
  }

  @Test
  public void friendDetailShowsSetsRemarkAndDeletes() throws Exception {
    signUp("ann.detail@mail.example", PWD);
    askedBy("ann.detail@mail.example", "ben.detail@mail.example");
    acceptAll();
    // The id comes from the first item of the first letter group in the friend list.
    String ben = api().getFriendList("", 1, 100).blockingFirst().getData().getRuler().get(0).getList().get(0).getId();
    // a screen left while it loads: the next screen's loading dialog is its own
    ActivityController<FriendDetailActivity> c = withIoHeld(() -> {
      Robolectric.buildActivity(AddFriendActivity.class,
          new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class).putExtra("value", ben)).setup().get().finish();
      ActivityController<FriendDetailActivity> opened = Robolectric.buildActivity(FriendDetailActivity.class,
          new Intent(RuntimeEnvironment.getApplication(), FriendDetailActivity.class).putExtra("value", ben)).setup();
      // The latest dialog's base context is the detail screen, so the loading dialog belongs to
      // that screen.
      assertSame(opened.get(), ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
      return opened;
    });
    FriendDetailActivity detail = c.get();
    ImageView avatar = detail.findViewById(R.id.head_photo);
    // Waits for both the name and the avatar to load.
    until(() -> "ben.detail".equals(text(detail.findViewById(R.id.name))) && avatar.getDrawable() != null);
    assertEquals("ben.detail@mail.example", text(detail.findViewById(R.id.email)));
    // The remark starts empty.
    assertEquals("", text(detail.findViewById(R.id.nick_name)));

    detail.findViewById(R.id.revise_nick_name).performClick();
    SetFriendRemarkActivity remark = Robolectric.buildActivity(SetFriendRemarkActivity.class,
        shadowOf(detail).getNextStartedActivity()).setup().get();
    ((EditText) remark.findViewById(R.id.original_name)).setText("Benny");
    remark.findViewById(R.id.sure).performClick();
    // Saving the remark finishes that screen.
    until(remark::isFinishing);
    // Pausing and resuming reloads the detail so the new remark appears.
    c.pause().resume();
    until(() -> "Benny".equals(text(detail.findViewById(R.id.nick_name))));

    detail.findViewById(R.id.delete_friend).performClick();
    // Waits for the dialog with content text, not the loading dialog.
    until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
    assertEquals(detail.getString(R.string.del_friend), text(ShadowDialog.getLatestDialog().findViewById(R.id.content)));
    // Nothing is tapped on the dialog; the screen finishes and the server list ends empty.
    until(detail::isFinishing);
    assertTrue(api().getFriendList("", 1, 100).blockingFirst().getData().getRuler().isEmpty());
  }

  @Test
  public void searchByEmailSendsARequestTheOtherUserSees() throws Exception {
    signUp("bo.search@mail.example", PWD);
    UserAccountManager.getInstance().loginOut();
    // bo exists first; al signs up and searches for bo.
    signUp("al.search@mail.example", PWD);
    SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    EditText box = search.findViewById(R.id.search_content);
    box.setText("bo.search");
    // Focus is set and the search action sent as the keyboard would send it.
    shadowOf(search).setCurrentFocus(box);
    box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    RecyclerView rv = search.findViewById(R.id.rv_search);
    until(() -> rv.getAdapter().getItemCount() == 1);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("bo.search@mail.example", text(row(rv, 0, R.id.info)));
    // Tapping add sends the request, finishes the search and shows the invited toast.
    row(rv, 0, R.id.add).performClick();
    until(search::isFinishing);
    assertEquals(search.getString(R.string.str_invited), ShadowToast.getTextOfLatestToast());

    // As bo, the requests screen lists al.
    signIn("bo.search@mail.example");
    QueryNewFriendActivity requests = Robolectric.buildActivity(QueryNewFriendActivity.class).setup().get();
    RecyclerView list = requests.findViewById(R.id.recycler_view);
    until(() -> list.getAdapter().getItemCount() == 1);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("al.search", text(row(list, 0, R.id.name)));
  }

  @Test
  public void searchThatFindsNobodyShowsUserNotFound() throws Exception {
    signUp("al.nobody@mail.example", PWD);
    SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    EditText box = search.findViewById(R.id.search_content);
    box.setText("nobody.here");
    shadowOf(search).setCurrentFocus(box);
    box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    View notFound = search.findViewById(R.id.user_not_found);
    // An unknown name shows the not-found view and leaves the list empty.
    until(() -> notFound.getVisibility() == View.VISIBLE);
    assertEquals(0, ((RecyclerView) search.findViewById(R.id.rv_search)).getAdapter().getItemCount());
  }

  @Test
  public void scannedQrCodeOpensAddFriendWhichSendsTheRequest() throws Exception {
    // signUp returns the account, whose id the QR code carries.
    String bo = signUp("bo.scan@mail.example", PWD).getId();
    UserAccountManager.getInstance().loginOut();
    signUp("al.scan@mail.example", PWD);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    QRCodeActivity scan = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
    ZXingView camera = scan.findViewById(R.id.iv_scan_scan);
    // Feeds the scanner a 300 by 300 QR bitmap holding JSON with bo's id, as a camera frame would.
    camera.onPreviewFrame(ZXingUtils.createQRImage("{\"id\":\"" + bo + "\"}", 300, 300));
    Intent next = shadowOf(scan).getNextStartedActivity();
    assertEquals(AddFriendActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(bo, next.getStringExtra("value"));

    AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class, next).setup().get();
    until(() -> "bo.scan".equals(text(add.findViewById(R.id.name))));
    assertEquals("bo.scan@mail.example", text(add.findViewById(R.id.email)));
    // The request's loading dialog must close before the toast is read.
    add.findViewById(R.id.add_friend).performClick();
    settled();
    assertEquals(add.getString(R.string.friend_invite_success_text), ShadowToast.getTextOfLatestToast());
    signIn("bo.scan@mail.example");
    // bo has exactly one new request.
    assertEquals(1, (int) api().getNewFriendRequestCount().blockingFirst().getData());
  }

  @Test
  public void theScanStartsOnceTheCameraIsAllowedAndACodeOfAnotherKindIsNotRecognised() throws Exception {
    signUp("al.allow@mail.example", PWD);
    QRCodeActivity scan = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
    // The request made while the screen was set up; its code is answered below.
    PermissionsRequest asked = shadowOf(scan).getLastRequestedPermission();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    // Answering the request with the permission granted starts the scan.
    scan.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
    ((ZXingView) scan.findViewById(R.id.iv_scan_scan)).onPreviewFrame(ZXingUtils.createQRImage("https://shop.example/menu", 300, 300));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(scan.getString(R.string.weishib), ShadowToast.getTextOfLatestToast());
    shadowOf(scan).getNextStartedActivity(); // the permission request
    assertNull(shadowOf(scan).getNextStartedActivity());
  }

  @Test
  public void newRequestsAcceptRefuseDeleteThenBothAreFriends() throws Exception {
    signUp("bo.new@mail.example", PWD);
    // Three askers in order al, cy, di; the list's count reads 3.
    askedBy("bo.new@mail.example", "al.new@mail.example", "cy.new@mail.example", "di.new@mail.example");
    ActivityController<FriendListActivity> mine = Robolectric.buildActivity(FriendListActivity.class).setup();
    TextView count = mine.get().findViewById(R.id.count);
    until(() -> "3".equals(text(count)));
    mine.get().findViewById(R.id.new_friend).performClick();
    QueryNewFriendActivity screen = Robolectric.buildActivity(QueryNewFriendActivity.class,
        shadowOf(mine.get()).getNextStartedActivity()).setup().get();
    RecyclerView rv = screen.findViewById(R.id.recycler_view);
    until(() -> rv.getAdapter().getItemCount() == 3);
    shadowOf(Looper.getMainLooper()).idle();
    // Newest first: di at row 0, al at row 2.
    assertEquals("di.new", text(row(rv, 0, R.id.name)));
    assertEquals("al.new", text(row(rv, 2, R.id.name)));
    // Accepting al marks the row with the agree text.
    row(rv, 2, R.id.accept).performClick();
    until(() -> row(rv, 2, R.id.already_handle).getVisibility() == View.VISIBLE);
    assertEquals(screen.getString(R.string.agree_text), text(row(rv, 2, R.id.already_handle)));
    // Refusing cy marks the row with the refuse text.
    row(rv, 1, R.id.refuse).performClick();
    until(() -> row(rv, 1, R.id.already_handle).getVisibility() == View.VISIBLE);
    assertEquals(screen.getString(R.string.refuse_text), text(row(rv, 1, R.id.already_handle)));
    // Deleting di removes the row and leaves cy on top.
    row(rv, 0, R.id.delete).performClick();
    until(() -> rv.getAdapter().getItemCount() == 2);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("cy.new", text(row(rv, 0, R.id.name)));

    screen.finish();
    // Pause and resume reload the list: only al became a friend, and no request is still pending.
    mine.pause().resume();
    RecyclerView friends = mine.get().findViewById(R.id.recycler_view);
    until(() -> friends.getAdapter().getItemCount() == 1 && count.getVisibility() == View.GONE);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("al.new", text(row(friends, 0, R.id.name)));
    // As al, the friendship shows from the other side.
    signIn("al.new@mail.example");
    FriendListActivity theirs = Robolectric.buildActivity(FriendListActivity.class).setup().get();
    RecyclerView back = theirs.findViewById(R.id.recycler_view);
    until(() -> back.getAdapter().getItemCount() == 1);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("bo.new", text(row(back, 0, R.id.name)));
  }

  @Test
  public void myQrCodeCarriesMyIdWithMyAvatarAndScansToMe() throws Exception {
    String al = signUp("al.myqr@mail.example", PWD).getId();
    MyQRCodeActivity mine = Robolectric.buildActivity(MyQRCodeActivity.class).setup().get();
    ImageView qr = mine.findViewById(R.id.iv_qr);
    until(() -> qr.getDrawable() != null);
    Bitmap picture = ((BitmapDrawable) qr.getDrawable()).getBitmap();
    // the logo in the middle is the user's (one-colour placeholder) avatar
    Bitmap avatar = BitmapFactory.decodeStream(
        new URL(UserAccountManager.getInstance().getUser().getAvatar().getFileUrl()).openStream());
    // The QR centre pixel matches a pixel of al's avatar, since the one-colour avatar is drawn in
    // the middle.
    assertEquals(avatar.getPixel(60, 60), picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));

    UserAccountManager.getInstance().loginOut();
    signUp("bo.myqr@mail.example", PWD);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    QRCodeActivity scan = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
    ((ZXingView) scan.findViewById(R.id.iv_scan_scan)).onPreviewFrame(picture);
    Intent next = shadowOf(scan).getNextStartedActivity();
    assertEquals(AddFriendActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(al, next.getStringExtra("value"));
  }

  @Test
  public void friendRequestPushReloadsCountAndRequests() throws Exception {
    signUp("bo.push@mail.example", PWD);
    FriendListActivity list = Robolectric.buildActivity(FriendListActivity.class).setup().get();
    // Waits for the first load, so the count starts hidden.
    settled();
    TextView count = list.findViewById(R.id.count);
    assertEquals(View.GONE, count.getVisibility());
    askedBy("bo.push@mail.example", "al.push@mail.example");
    push("FriendRequest");
    // The push reloads the count without a lifecycle change.
    until(() -> count.getVisibility() == View.VISIBLE);
    assertEquals("1", text(count));

    QueryNewFriendActivity requests = Robolectric.buildActivity(QueryNewFriendActivity.class).setup().get();
    RecyclerView rv = requests.findViewById(R.id.recycler_view);
    until(() -> rv.getAdapter().getItemCount() == 1);
    askedBy("bo.push@mail.example", "cy.push@mail.example");
    push("FriendRequest");
    // The open requests screen also reloads on push, going from one entry to two.
    until(() -> rv.getAdapter().getItemCount() == 2);
  }
}
