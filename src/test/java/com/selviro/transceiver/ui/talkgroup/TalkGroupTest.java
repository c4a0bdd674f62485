/*
 * Drives the talk-group screens end to end under Robolectric: each test builds accounts and groups
 * through the app's API, opens activities from real intents, taps their views and checks both what
 * the screens show and what the server returns afterwards. The helpers at the bottom share one
 * flow: users() and group() set up server state and leave u[0] signed in, as() switches the
 * session, open() builds and records each activity controller, started() consumes the next intent
 * a screen launched, and push() delivers a group event as a broadcast. Order matters, because
 * whoever is signed in when a screen opens or an API call runs decides what it sees.
 */
package com.selviro.transceiver.ui.talkgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.jpush.android.api.JPushInterface;
import com.selviro.stub.radio.StandInRadio;
import com.selviro.transceiver.AppTestBase;
import com.selviro.transceiver.MyApp;
import com.selviro.transceiver.R;
import com.selviro.transceiver.account.UserAccountBean;
import com.selviro.transceiver.account.UserAccountManager;
import com.selviro.transceiver.bean.TalkGroupBean;
import com.selviro.transceiver.ble.IssuedData;
import com.selviro.transceiver.ble.NotifyOrWriteUtil;
import com.selviro.transceiver.spp.MyProvider;
import com.selviro.transceiver.ui.friend.model.FriendRequestDto;
import com.selviro.transceiver.ui.friend.view.StartConnectActivity;
import com.selviro.transceiver.ui.friend.view.StartGroupActivity;
import com.selviro.transceiver.ui.slide.selfinfo.view.ClipImageActivity;
import com.selviro.transceiver.ui.talkgroup.model.GroupInfoBean;
import com.selviro.transceiver.ui.talkgroup.model.NewGroupDto;
import com.selviro.transceiver.ui.talkgroup.view.AddFriendGroupActivity;
import com.selviro.transceiver.ui.talkgroup.view.DeleteGrouperActivity;
import com.selviro.transceiver.ui.talkgroup.view.FaceBuildGroupActivity;
import com.selviro.transceiver.ui.talkgroup.view.JoinTalkGroupActivity;
import com.selviro.transceiver.ui.talkgroup.view.MyTalkGroupActivity;
import com.selviro.transceiver.ui.talkgroup.view.OpenTalkingActivity;
import com.selviro.transceiver.ui.talkgroup.view.QueryNewGroupActivity;
import com.selviro.transceiver.ui.talkgroup.view.ReviseGroupNameActivity;
import com.selviro.transceiver.ui.talkgroup.view.SettingGroupActivity;
import com.selviro.transceiver.ui.talkgroup.view.TalkingGroupActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The talk-group screens against the stand-in server, with users who are friends. */
public class TalkGroupTest extends AppTestBase {
  /**
   * Every controller open() has built, kept so that push() can destroy the screens that have
   * finished before it broadcasts.
   */
  private final List<ActivityController<?>> screens = new ArrayList<>();

  @Test
  public void myGroupsShowTheEmptyViewOrTheListAndATapEntersTheGroup() throws Exception {
    // One friend, so a joined group has two members: the creator u[0] and u[1].
    UserAccountBean[] u = users(1);
    MyTalkGroupActivity none = open(MyTalkGroupActivity.class, null);
    // With no groups the list is hidden and the empty view is shown in its place.
    until(() -> none.findViewById(R.id.recycler_view).getVisibility() == View.GONE);
    assertEquals(View.VISIBLE, none.findViewById(R.id.ll_empty).getVisibility());

    // join is true, so u[1] accepts and the talk screen below is expected to list both members.
    group("Hikers", true, u);
    MyTalkGroupActivity list = open(MyTalkGroupActivity.class, null);
    View row = row(list.findViewById(R.id.recycler_view), 0);
    assertEquals("Hikers", text(row, R.id.name));
    row.performClick();
    // started() consumes the intent the row tap launched, and open() builds that same intent into
    // a live screen.
    TalkingGroupActivity talk = open(started(list, TalkingGroupActivity.class));
    assertEquals("Hikers", text(talk, R.id.title_text));
    until(() -> count(talk) == 2);
  }

  @Test
  public void aCreatedGroupOpensItsTalkScreenAndJoinsTheList() throws Exception {
    UserAccountBean[] u = users(1);
    MyTalkGroupActivity list = open(MyTalkGroupActivity.class, null);
    list.findViewById(R.id.rl_create_group_chat).performClick();
    StartGroupActivity start = open(started(list, StartGroupActivity.class));
    // Selects the only friend in the picker before the name is entered.
    row(start.findViewById(R.id.recycler_view), 0).performClick();
    ((EditText) start.findViewById(R.id.name)).setText("Climbers");
    start.findViewById(R.id.title_right_text).performClick();
    // The intent is kept so that its result can be fed back to the start screen further down.
    Intent connectIntent = started(start, StartConnectActivity.class);
    StartConnectActivity connect = open(connectIntent);
    connect.findViewById(R.id.btn_connect).performClick();
    Intent talk = started(connect, TalkingGroupActivity.class);
    // The talk screen receives the new group as the serializable "value" extra, the same key that
    // open(Class, value) uses.
    assertEquals("Climbers", ((TalkGroupBean) talk.getSerializableExtra("value")).getName());
    toast(R.string.sen_yaoqing);
    // Hands result code 200 back to the start screen; both the connect and start screens are then
    // expected to be finishing.
    shadowOf(start).receiveResult(connectIntent, 200, null);
    assertTrue(connect.isFinishing() && start.isFinishing());
    // The list was opened earlier and never reopened, so it must refresh on its own to show the
    // new group.
    until(() -> count(list) == 1 && text(row(list.findViewById(R.id.recycler_view), 0), R.id.name).equals("Climbers"));
    as(u[1]);
    // The invited friend sees the new group first in its invitation list on the server.
    assertEquals("Climbers", api().getInviteIntoGroupList(1, 100).blockingFirst().getData().getList().get(0).getName());
  }

  @Test
  public void theInvitedFriendRefusesAcceptsAndDeletesInvitations() throws Exception {
    UserAccountBean[] u = users(1);
    // Neither group is joined, so u[1] ends up with two pending invitations.
    group("Runners", false, u);
    group("Swimmers", false, u);
    as(u[1]);
    MyTalkGroupActivity list = open(MyTalkGroupActivity.class, null);
    list.findViewById(R.id.title_right_image).performClick();
    QueryNewGroupActivity invites = open(started(list, QueryNewGroupActivity.class));
    RecyclerView rv = invites.findViewById(R.id.recycler_view);
    // Swimmers was created after Runners and appears at row 0, so the list puts the newest
    // invitation first.
    assertEquals("Swimmers", text(row(rv, 0), R.id.name));
    row(rv, 0).findViewById(R.id.refuse).performClick();
    // Refusing leaves the row in place and only swaps its buttons for the handled label.
    until(() -> text(row(rv, 0), R.id.already_handle).equals(string(R.string.refuse_text)));
    row(rv, 1).findViewById(R.id.accept).performClick();
    until(() -> text(row(rv, 1), R.id.already_handle).equals(string(R.string.agree_text)));
    // Accepting Runners makes the list opened earlier for u[1] show it, although the invitations
    // screen is still on top.
    until(() -> count(list) == 1 && text(row(list.findViewById(R.id.recycler_view), 0), R.id.name).equals("Runners"));
    // Row 0 is the refused Swimmers invitation, so deleting it leaves one row.
    row(rv, 0).findViewById(R.id.delete).performClick();
    until(() -> count(invites) == 1);
    // The deletion also reaches the server, where only the Runners invitation remains.
    assertEquals("Runners", api().getInviteIntoGroupList(1, 100).blockingFirst().getData().getList().get(0).getName());
  }

  @Test
  public void theTalkScreenStartsAndEndsTalksAndSetsTheVolumeOnTheRadio() throws Exception {
    UserAccountBean[] u = users(2);
    // Two friends who both join, giving three members on the talk screen.
    TalkGroupBean g = group("Rangers", true, u);
    // the friends' apps report their radios ("<device id>,<intercom address>")
    as(u[1]);
    api().connectTo("0A0B0C0D,0102030405060708090A0B0C").blockingFirst();
    as(u[2]);
    api().connectTo("0E0F1011,1112131415161718191A1B1C").blockingFirst();
    as(u[0]);
    // The device id put into links equals the one u[2] reported above.
    StandInRadio radio = new StandInRadio("Q7", "00:11:22:33:44:55");
    radio.links.put(0x0E0F1011, 1);
    radio.upState = 1;
    radio.upId = 0x0E0F1011;
    TalkingGroupActivity talk = open(TalkingGroupActivity.class, g);
    talk.findViewById(R.id.voice_higher).performClick();
    // Before any radio is connected, the volume tap only shows a toast and writes nothing.
    toast(R.string.connect_first);
    assertTrue(radio.frames.isEmpty());

    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    MyApp.myProvider.connect(radio.device);
    // The test waits for the provider to report state 2 before it attaches the listener and
    // writes.
    until(() -> MyApp.myProvider.getState() == 2);
    // MainActivity's part, which hands the radio's frames to the parser (MainActivity itself drops a
    // radio the empty device registry does not know): the link state comes from the status reads
    MyApp.myProvider.addListenr(new MyProvider.ProviderListener() {
      @Override
      public void onCommunicationRunning() {
      }

      @Override
      public void onConnectionStateChanged(int newState) {
      }

      @Override
      public void onDataFound(byte[] data) {
        // Forwards every frame the radio sends to the parser, so that the member rows can follow
        // the status replies.
        NotifyOrWriteUtil.notify(data);
      }
    });
    // These two reads ask the radio for the status that the member rows are built from.
    NotifyOrWriteUtil.writeData(IssuedData.readFunction(3));
    NotifyOrWriteUtil.writeData(IssuedData.readFunction(4));
    RecyclerView rv = talk.findViewById(R.id.recycler_view);
    until(() -> text(row(rv, 2), R.id.tv_status).equals(string(R.string.intercom_ese_text)));
    assertEquals(string(R.string.intercom_connect_ese_text), text(row(rv, 1), R.id.tv_status));
    // Row 0 shows both the offline label and the unconnected status, compared here as one joined
    // string.
    assertEquals(string(R.string.outline) + string(R.string.unconnect_ese_text), text(row(rv, 0), R.id.is_online) + text(row(rv, 0), R.id.tv_status));
    row(rv, 1).findViewById(R.id.tv_status).performClick();
    until(() -> radio.talkTo != null);
    // Tapping the connected-status row makes the radio talk to exactly the intercom address u[1]
    // reported.
    assertEquals("0102030405060708090A0B0C", hex(radio.talkTo));
    row(rv, 2).findViewById(R.id.tv_status).performClick();
    // The talking row asks for confirmation first, and its right-hand button accepts.
    ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
    // Ending the talk clears the target and leaves a frame with this prefix as the radio's last
    // one.
    until(() -> radio.talkTo == null && radio.frames.get(radio.frames.size() - 1).startsWith("AA060E00"));
    talk.findViewById(R.id.voice_higher).performClick();
    // Each volume tap reaches the radio, so the volume rises to 9 and then falls back to 8.
    until(() -> radio.volume == 9);
    talk.findViewById(R.id.voice_lower).performClick();
    until(() -> radio.volume == 8);
    // Disconnects so that the provider's connection does not outlive this test.
    MyApp.myProvider.disconnect();
  }

  @Test
  public void openTalkingNeedsTwoMembersThenSendsTheRequest() throws Exception {
    UserAccountBean[] u = users(1);
    // With one friend the picker holds two rows: the creator and u[1].
    TalkingGroupActivity talk = open(TalkingGroupActivity.class, group("Talkers", true, u));
    talk.findViewById(R.id.open_talking).performClick();
    OpenTalkingActivity picker = open(started(talk, OpenTalkingActivity.class));
    RecyclerView rv = picker.findViewById(R.id.recycler_view);
    row(rv, 0).performClick();
    picker.findViewById(R.id.title_right_text).performClick();
    // A single selection is refused with a toast and the picker stays open.
    toast(R.string.select_two_user_text);
    assertFalse(picker.isFinishing());
    row(rv, 1).performClick();
    picker.findViewById(R.id.title_right_text).performClick();
    until(picker::isFinishing);
    toast(R.string.talking_success_text);
    as(u[1]);
    // The request reaches the other member as the newest entry in its information list.
    assertEquals("Connection request", api().getInformationList(1, 10).blockingFirst().getData().getList().get(0).getTitle());
  }

  @Test
  public void theGroupAvatarComesFromTheCameraOrTheAlbumThroughTheCropScreen() throws Exception {
    UserAccountBean[] u = users(1);
    TalkGroupBean g = group("Painters", true, u);
    SettingGroupActivity settings = open(SettingGroupActivity.class, g);
    // the camera stays closed while its permission is refused
    tap(settings.findViewById(R.id.change_img));
    // tap() is used for these dialog taps so that each one comes after the previous tap has
    // settled.
    tap(ShadowDialog.getLatestDialog().findViewById(R.id.take_photo));
    PermissionsRequest asked = shadowOf(settings).getLastRequestedPermission();
    // Both results are denied; the int array holds two entries, one for each of the two
    // permissions granted later.
    settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
    shadowOf(Looper.getMainLooper()).idle();
    // Drains every intent started so far and checks that none of them was a camera capture.
    for (Intent next; (next = shadowOf(settings).getNextStartedActivity()) != null; ) {
      assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, next.getAction());
    }

    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    tap(settings.findViewById(R.id.change_img));
    tap(ShadowDialog.getLatestDialog().findViewById(R.id.take_photo));
    // The next started screen is expected to be the camera, matched here by its action because it
    // has no component.
    Intent camera = started(settings, null);
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
    // Writes a 64 by 48 PNG to the Uri the screen passed as EXTRA_OUTPUT, which is what a camera
    // app would do.
    try (OutputStream out = settings.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
      Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    shadowOf(settings).receiveResult(camera, Activity.RESULT_OK, null);
    // A successful capture is passed on to the crop screen.
    Intent crop = started(settings, ClipImageActivity.class);
    ClipImageActivity clip = open(crop);
    ImageView clipImage = clip.findViewById(R.id.clip_image);
    until(() -> clipImage.getDrawable() instanceof BitmapDrawable); // Glide has loaded the picture
    // Confirming the crop finishes the clip screen, and its result code and intent are then fed
    // back to settings by hand.
    clip.findViewById(R.id.title_right_text).performClick();
    until(clip::isFinishing);
    shadowOf(settings).receiveResult(crop, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
    // The group's avatar on the server ends up pointing at an uploaded file.
    until(() -> groups().get(0).getAvatar().getFileUrl().contains("/files/"));

    File picked = new File(settings.getCacheDir(), "picked.png");
    try (OutputStream out = new FileOutputStream(picked)) {
      Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    tap(settings.findViewById(R.id.change_img));
    tap(ShadowDialog.getLatestDialog().findViewById(R.id.from_album));
    // The album result carries the picked file's Uri as its data.
    shadowOf(settings).receiveResult(started(settings, null), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    // The crop screen receives exactly that Uri, so an album pick takes the same crop path as the
    // camera.
    assertEquals(Uri.fromFile(picked), started(settings, ClipImageActivity.class).getData());
  }

  @Test
  public void theCreatorRenamesTheGroupAndEveryScreenFollows() throws Exception {
    UserAccountBean[] u = users(1);
    TalkGroupBean g = group("Old name", true, u);
    // The list and the talk screen are opened before the rename so that the test can check they
    // follow it without being reopened.
    MyTalkGroupActivity list = open(MyTalkGroupActivity.class, null);
    TalkingGroupActivity talk = open(TalkingGroupActivity.class, g);
    talk.findViewById(R.id.title_right_image).performClick();
    SettingGroupActivity settings = open(started(talk, SettingGroupActivity.class));
    settings.findViewById(R.id.change_name).performClick();
    ReviseGroupNameActivity revise = open(started(settings, ReviseGroupNameActivity.class));
    ((EditText) revise.findViewById(R.id.name)).setText("New name");
    revise.findViewById(R.id.join).performClick();
    until(revise::isFinishing);
    // The settings, talk and list screens and the server all show the new name.
    assertEquals("New name", text(settings, R.id.groupname));
    assertEquals("New name", text(talk, R.id.title_text));
    assertEquals("New name", text(row(list.findViewById(R.id.recycler_view), 0), R.id.name));
    assertEquals("New name", groups().get(0).getName());

    // a member may not rename; a pushed rename reaches the group name, not the title bar
    as(u[1]);
    SettingGroupActivity other = open(SettingGroupActivity.class, g);
    other.findViewById(R.id.change_name).performClick();
    toast(R.string.only_group_leader_update_name);
    // A null actIds becomes the text "null" inside the pushed JSON.
    push("UPDATE_WT_GROUP_NAME", g, "Pushed name", null);
    assertEquals("Pushed name", text(other, R.id.groupname));
    // The title bar keeps the settings title while the pushed name fills only the group name
    // field.
    assertEquals(string(R.string.group_setting), text(other, R.id.title_text));
    MyTalkGroupActivity otherList = open(MyTalkGroupActivity.class, null);
    until(() -> count(otherList) == 1);
    push("UPDATE_WT_GROUP_NAME", g, "Pushed again", null);
    // A second push updates the list that was opened after the first one.
    assertEquals("Pushed again", text(row(otherList.findViewById(R.id.recycler_view), 0), R.id.name));
  }

  @Test
  public void theCreatorInvitesAndRemovesMembers() throws Exception {
    UserAccountBean[] u = users(2);
    // Only u[1] is invited, so u[2] stays outside the group and is the one friend left to invite.
    TalkGroupBean g = group("Sailors", true, u[0], u[1]);
    TalkingGroupActivity talk = open(TalkingGroupActivity.class, g);
    SettingGroupActivity settings = open(SettingGroupActivity.class, g);
    RecyclerView grid = settings.findViewById(R.id.recycler_view);
    // The grid holds two member tiles followed by the invite and delete tiles, four in all.
    until(() -> count(settings) == 4);
    assertEquals(string(R.string.invite_text), text(row(grid, 2), R.id.name));
    assertEquals(string(R.string.delete), text(row(grid, 3), R.id.name));

    row(grid, 2).performClick();
    AddFriendGroupActivity add = open(started(settings, AddFriendGroupActivity.class));
    View friend = row(add.findViewById(R.id.recycler_view), 0);
    // The invite screen lists only u[2], the one friend who is not yet in the group.
    assertEquals(1, count(add));
    friend.performClick();
    add.findViewById(R.id.title_right_text).performClick();
    until(add::isFinishing);
    toast(R.string.invite_success_text);
    as(u[2]);
    assertEquals("Sailors", api().getInviteIntoGroupList(1, 100).blockingFirst().getData().getList().get(0).getName());
    as(u[0]);

    // tap() is used here because the previous tap on the grid was moments ago.
    tap(row(grid, 3));
    DeleteGrouperActivity delete = open(started(settings, DeleteGrouperActivity.class));
    View member = row(delete.findViewById(R.id.recycler_view), 0);
    CheckBox choose = member.findViewById(R.id.choose);
    // The checkbox itself cannot be clicked, so the whole row's click is what toggles it.
    assertFalse(choose.isClickable());
    member.performClick();
    // The row is looked up again so the check reflects the holder as bound after the click.
    assertTrue(((CheckBox) row(delete.findViewById(R.id.recycler_view), 0).findViewById(R.id.choose)).isChecked());
    delete.findViewById(R.id.title_right_text).performClick();
    until(delete::isFinishing);
    // Removing u[1] leaves the creator as the only member on the server.
    assertEquals(List.of(u[0].getId()), members(g));
    // The grid loses one member tile, giving three, and the talk screen drops to one member.
    assertEquals(3, count(settings));
    assertEquals(1, count(talk));
    // another member's removal, whose id merely holds mine, leaves my talk screen open
    TalkingGroupActivity mine = open(TalkingGroupActivity.class, g);
    // The pushed actIds hold u[0]'s id with a "0" appended, which contains u[0]'s id but is not
    // equal to it.
    push("DEL_MEMBER_FROM_WT_GROUP", g, null, u[0].getId() + "0");
    assertFalse(mine.isFinishing());

    // the removed member's talk screen closes on the push
    as(u[1]);
    TalkingGroupActivity removed = open(TalkingGroupActivity.class, g);
    push("DEL_MEMBER_FROM_WT_GROUP", g, null, u[1].getId());
    // A push naming this member's own id closes its talk screen.
    assertTrue(removed.isFinishing());
  }

  @Test
  public void aMemberLeavesAndTheCreatorDismissesTheGroup() throws Exception {
    UserAccountBean[] u = users(2);
    TalkGroupBean g = group("Divers", true, u);
    as(u[1]);
    MyTalkGroupActivity list = open(MyTalkGroupActivity.class, null);
    until(() -> count(list) == 1);
    TalkingGroupActivity talk = open(TalkingGroupActivity.class, g);
    SettingGroupActivity settings = open(SettingGroupActivity.class, g);
    // For a member the exit button reads as leaving the group.
    assertEquals(string(R.string.exist_group), text(settings, R.id.exit));
    tap(settings.findViewById(R.id.exit));
    TextView cancel = ShadowDialog.getLatestDialog().findViewById(R.id.left);
    // The dialog's left button is drawn in the app's red.
    assertEquals(settings.getColor(R.color.bt_red), cancel.getCurrentTextColor());
    tap(ShadowDialog.getLatestDialog().findViewById(R.id.right));
    // Leaving closes both the settings and the talk screen, and the list opened earlier empties.
    until(() -> settings.isFinishing() && talk.isFinishing());
    assertEquals(0, count(list));
    assertFalse(members(g).contains(u[1].getId()));

    // when a member leaves on another phone, the creator's settings reload the members on the push
    as(u[0]);
    SettingGroupActivity own = open(SettingGroupActivity.class, g);
    // After u[1] left, the creator and u[2] make two member tiles, plus invite and delete, giving
    // four.
    until(() -> count(own) == 4);
    as(u[2]);
    // u[2] leaves through the API rather than a screen, so only the push below tells the creator's
    // screen.
    api().outWtGroup(g.getId()).blockingFirst();
    as(u[0]);
    push("OUT_WT_GROUP", g, null, u[2].getId());
    until(() -> count(own) == 3);
    // For the creator the same button reads as dismissing the group.
    assertEquals(string(R.string.dismiss_group), text(own, R.id.exit));
    tap(own.findViewById(R.id.exit));
    tap(ShadowDialog.getLatestDialog().findViewById(R.id.right));
    until(own::isFinishing);
    // Dismissing removes the group from the creator's list on the server.
    assertTrue(groups().isEmpty());

    // a talk screen of the group on another phone closes on the push
    as(u[1]);
    TalkingGroupActivity other = open(TalkingGroupActivity.class, g);
    push("DEL_WT_GROUP", g, null, null);
    assertTrue(other.isFinishing());
  }

  @Test
  public void aPairCodeFindsTheGroupShowsItsMembersAndJoins() throws Exception {
    UserAccountBean[] u = users(1);
    TalkGroupBean g = group("Neighbours", true, u);
    // Renaming to the unchanged name is used only for its reply, which carries the group's pair
    // code.
    String code = api().updateWtGroupName(g.getId(), "Neighbours").blockingFirst().getData().getPairCode();
    UserAccountBean stranger = signUp("tg" + System.nanoTime() + "@mail.example", "secret1");
    FaceBuildGroupActivity face = open(FaceBuildGroupActivity.class, null);
    Keypad keys = new Keypad(face.findViewById(R.id.key_board));
    // an unknown code finds no group and opens nothing
    keys.type(code.equals("000000") ? "111111" : "000000");
    toast(R.string.net_error_70003);
    // peek leaves the started-activity queue untouched, and it must be empty after the failed
    // lookup.
    assertNull(shadowOf(face).peekNextStartedActivity());

    // Six deletes clear the six digits typed before.
    for (int i = 0; i < 6; i++) keys.delete();
    keys.type(code);
    JoinTalkGroupActivity join = open(started(face, JoinTalkGroupActivity.class));
    assertEquals(code, text(join, R.id.code));
    // The join screen lists the two current members before joining.
    until(() -> count(join) == 2);
    join.findViewById(R.id.jojo).performClick();
    TalkingGroupActivity talk = open(started(join, TalkingGroupActivity.class));
    assertEquals("Neighbours", text(talk, R.id.title_text));
    // After joining there are three members, and the stranger's id is expected among them.
    until(() -> count(talk) == 3);
    assertTrue(members(g).contains(stranger.getId()));
  }

  /** The pair-code keypad: rows of three keys, "0" in the middle of the last row, delete last. */
  private static class Keypad {
    private final ViewGroup board;

    Keypad(ViewGroup board) {
      this.board = board;
    }

    View key(int i) {
      // Child i/3 of the board is a row, and child i%3 is the key in it; for example index 10
      // gives row 3, column 1, and index 4 gives row 1, column 1.
      return ((ViewGroup) board.getChildAt(i / 3)).getChildAt(i % 3);
    }

    void type(String digits) {
      // '0' maps to index 10 and '1' to '9' map to indexes 0 to 8; for example '5' becomes 4.
      for (char c : digits.toCharArray()) key(c == '0' ? 10 : c - '1').performClick();
      // Runs whatever the key clicks posted to the main looper, such as a lookup once six digits
      // are in.
      shadowOf(Looper.getMainLooper()).idle();
    }

    void delete() {
      // Index 11 is row 3, column 2, the last key of the board.
      key(11).performClick();
    }
  }

  // ---- helpers

  /** A creator and n friends of it (made through the app's API); the creator stays signed in. */
  private static UserAccountBean[] users(int n) throws Exception {
    UserAccountBean[] u = new UserAccountBean[n + 1];
    String tag = "tg" + System.nanoTime();
    // Each address carries a shared nanoTime tag and the user's index, so reruns never collide
    // with earlier accounts.
    for (int i = n; i >= 0; i--) u[i] = signUp(tag + "." + i + "@mail.example", "secret1");
    for (int i = 1; i <= n; i++) {
      as(u[0]);
      // Every friend is fresh, so u[0]'s request is the only one in its list and get(0) finds it.
      api().initiateFriendRequest(u[i].getId()).getObserver().blockingFirst();
      as(u[i]);
      FriendRequestDto request = api().getFriendRequestList(1, 100).blockingFirst().getData().getList().get(0);
      api().replyFriendRequest(request.getInformationToList().get(0).getInformationId(), "agree").blockingFirst();
    }
    as(u[0]);
    return u;
  }

  /** A group created by u[0] (as the app's create does) with the others invited and, if join, accepting. */
  private static TalkGroupBean group(String name, boolean join, UserAccountBean... u) {
    // Joins every id after u[0] with commas; for users a, b and c it gives "b's id,c's id".
    String ids = java.util.Arrays.stream(u).skip(1).map(UserAccountBean::getId).collect(Collectors.joining(","));
    // The caller must be signed in as u[0], which users() and every as() back to u[0] here ensure.
    TalkGroupBean g = api().startConnect(name, ids).blockingFirst().getData();
    // When join is false the loop body never runs, and the invitations stay pending.
    for (int i = 1; join && i < u.length; i++) {
      as(u[i]);
      // get(0) relies on the newest invitation coming first, as the invitations test shows.
      NewGroupDto invite = api().getInviteIntoGroupList(1, 100).blockingFirst().getData().getList().get(0);
      api().processingJoinInvitation(invite.getInformationToList().get(0).getInformationId(), g.getId(), "agree").blockingFirst();
    }
    as(u[0]);
    return g;
  }

  private static void as(UserAccountBean user) {
    UserAccountManager.getInstance().login(user);
  }

  private static List<TalkGroupBean> groups() {
    // Only the first page of ten groups is read.
    return api().getWtGroupList(1, 10).blockingFirst().getData().getList();
  }

  private static List<String> members(TalkGroupBean g) {
    // Returns only the member ids, in server order.
    return api().getMemberListOfWtGroup(g.getId(), 0, 0).blockingFirst().getData().getList().stream()
        .map(GroupInfoBean::getId).collect(Collectors.toList());
  }

  /** What the push service would deliver for a group event, to the screen on top. */
  private void push(String type, TalkGroupBean g, String name, String actIds) {
    // finished screens leave the activity stack as the system destroys them
    for (ActivityController<?> c : screens) if (c.get().isFinishing() && !c.get().isDestroyed()) c.destroy();
    // name and actIds are concatenated into the JSON as they are, so a null becomes the text
    // "null".
    String extra = "{\"wtGroupId\":\"" + g.getId() + "\",\"wtGroupName\":\"" + name + "\",\"actIdsStr\":\"" + actIds + "\"}";
    RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
        .putExtra(JPushInterface.EXTRA_TITLE, type).putExtra(JPushInterface.EXTRA_EXTRA, extra));
    // Runs the receivers and whatever they post before the test checks the screens.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private <T extends Activity> T open(Class<T> screen, TalkGroupBean value) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
    // The extra is added only for a non-null group, so the list screens open with no "value".
    if (value != null) intent.putExtra("value", value);
    return open(intent);
  }

  @SuppressWarnings("unchecked")
  private <T extends Activity> T open(Intent intent) {
    try {
      // Loads the screen's class from the intent's component, so only explicit intents can be
      // opened.
      ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
      screens.add(c);
      // setup() drives the activity through create, start and resume, so its views are ready to
      // use.
      return c.setup().get();
    } catch (ClassNotFoundException e) {
      // A class that cannot be found fails the test instead of being declared by every caller.
      throw new AssertionError(e);
    }
  }

  /** The next screen the activity started (waiting for a server answer), of that class if given. */
  private static Intent started(Activity from, Class<?> screen) {
    // The screen may start the next one only after a server reply, so the test waits for it.
    until(() -> shadowOf(from).peekNextStartedActivity() != null);
    // Consumes the intent, so the next call sees the screen started after this one.
    Intent next = shadowOf(from).getNextStartedActivity();
    if (screen != null) assertEquals(screen.getName(), next.getComponent().getClassName());
    return next;
  }

  /** A user's tap: after the last one has settled and not within the app's double-tap guard. */
  private static void tap(View v) throws InterruptedException {
    // Lets any pending work from the last tap finish before the pause.
    shadowOf(Looper.getMainLooper()).idle();
    Thread.sleep(500);
    v.performClick();
  }

  private static View row(RecyclerView rv, int position) {
    // Waits until the adapter has a row at this position.
    until(() -> rv.getAdapter().getItemCount() > position);
    int exactly = View.MeasureSpec.EXACTLY;
    // A RecyclerView binds no holders until it has been measured and laid out, so it is given an
    // exact 1080 by 4000 box; only rows within that height get holders.
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(4000, exactly));
    rv.layout(0, 0, 1080, 4000);
    return rv.findViewHolderForAdapterPosition(position).itemView;
  }

  private static int count(Activity screen) {
    // Counts the adapter's items, which need not all be bound as views.
    return ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
  }

  private static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  private static String string(int id) {
    return RuntimeEnvironment.getApplication().getString(id);
  }

  private static void toast(int id) {
    // Waits until the newest toast shows this string; an older toast with the same text also
    // passes.
    until(() -> string(id).equals(ShadowToast.getTextOfLatestToast()));
  }

  private static String hex(byte[] bytes) {
    StringBuilder sb = new StringBuilder();
    // Masking with 0xff stops negative bytes from being sign-extended; for example -1 becomes
    // "FF", and 10 is padded to "0A".
    for (byte b : bytes) sb.append(String.format("%02X", b & 0xff));
    return sb.toString();
  }
}
