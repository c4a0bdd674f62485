package com.selviro.transceiver.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import cn.jpush.android.api.JPushInterface;
import com.selviro.stub.radio.StandInRadio;
import com.selviro.transceiver.AppTestBase;
import com.selviro.transceiver.MyApp;
import com.selviro.transceiver.R;
import com.selviro.transceiver.account.UserAccountBean;
import com.selviro.transceiver.account.UserAccountManager;
import com.selviro.transceiver.ui.home.view.FriendListActivity;
import com.selviro.transceiver.ui.home.view.MainActivity;
import com.selviro.transceiver.ui.home.view.MessageCenterActivity;
import com.selviro.transceiver.ui.home.view.NoNetConnectActivity;
import com.selviro.transceiver.ui.login.ScreenTestBase;
import com.selviro.transceiver.ui.login.view.CancelAccoutActivity;
import com.selviro.transceiver.ui.login.view.LoginActivity;
import com.selviro.transceiver.ui.slide.other.view.MyQRCodeActivity;
import com.selviro.transceiver.ui.slide.other.view.QueryOffTimeActivity;
import com.selviro.transceiver.ui.slide.other.view.QueryTrueActivity;
import com.selviro.transceiver.ui.slide.other.view.UseGuideActivity;
import com.selviro.transceiver.ui.slide.other.view.WantRepairActivity;
import com.selviro.transceiver.ui.slide.selfinfo.view.ChangePwdActivity;
import com.selviro.transceiver.ui.slide.selfinfo.view.SelfMeansActivity;
import com.selviro.transceiver.ui.slide.setting.view.AboutUsActivity;
import com.selviro.transceiver.ui.slide.setting.view.ChangeLanguageActivity;
import com.selviro.transceiver.ui.slide.setting.view.SettingActivity;
import com.selviro.transceiver.ui.slide.setting.view.SuggestionActivity;
import com.selviro.transceiver.ui.slide.setting.view.UpDateSoftActivity;
import com.selviro.transceiver.ui.talkgroup.view.MyTalkGroupActivity;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Home, drawer, settings, password and account screens; each test signs up its own email, so no
 * two tests share a user on the server.
 */
public class HomeJobsTest extends ScreenTestBase {

  /**
   * setup() takes the activity through create, start and resume. The controller is not kept, so
   * this activity is never destroyed here.
   */
  private static MainActivity home() {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /**
   * Runs the drawer item's handler as if it were tapped, without opening the drawer.
   */
  private static void nav(MainActivity main, int item) {
    drawer(main).getMenu().performIdentifierAction(item, 0);
  }

  /**
   * getNextStartedActivity takes the intent off the queue, so each call sees the next one. An
   * intent with no component, such as a settings action or a link, throws here.
   */
  private static String opened(android.app.Activity from) {
    return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
  }

  /** The shown dialog with that text, its right button clicked. */
  private static void confirm(int text) {
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      TextView content = d.findViewById(R.id.dialog_content);
      // Compares the resolved string, because the dialog holds text, not the resource id; other
      // shown dialogs are passed over.
      if (content != null && content.getText().toString().equals(d.getContext().getString(text))) {
        d.findViewById(R.id.dialog_right).performClick();
        return;
      }
    }
    // The message carries the resource id number, not its text.
    throw new AssertionError("no dialog " + text);
  }

  /** What the stand-in server keeps for the user with that email. */
  private static Object serverUser(String email, String field) {
    try {
      // get(null) reads a static field; getDeclaredField finds only fields declared on that exact
      // class, not inherited ones.
      Field f = AppTestBase.class.getDeclaredField("server");
      f.setAccessible(true);
      Object server = f.get(null);
      f = server.getClass().getDeclaredField("users");
      f.setAccessible(true);
      for (Object u : ((Map<?, ?>) f.get(server)).values()) {
        Field e = u.getClass().getDeclaredField("email");
        e.setAccessible(true);
        // email goes first, so a user whose email field is null simply does not match.
        if (email.equals(e.get(u))) {
          Field v = u.getClass().getDeclaredField(field);
          v.setAccessible(true);
          return v.get(u);
        }
      }
      return null;
    } catch (ReflectiveOperationException e) {
      // A renamed field fails the test instead of reading as "no such user".
      throw new AssertionError(e);
    }
  }

  @Test
  public void homeScreen() throws Exception {
    signUp("home@mail.example", "secret1");
    // With notifications off, home asks to open them, and confirming goes to the app's
    // notification settings.
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
    MainActivity main = home();
    confirm(R.string.notifycation_open_tips_text);
    assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    // The banner's pages live in a ViewPager that is its first child.
    ViewPager banner = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
    // Waits for both pages and at least one page view before touching them.
    until(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2 && banner.getChildCount() > 0);
    until(() -> ((ImageView) banner.getChildAt(0)).getDrawable() != null);
    banner.getChildAt(0).performClick();
    // Tapping a page opens its image URL as intent data.
    assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("/pic/banner-1.png"));
    // Passes once the push registration id has reached the server's record for this user.
    until(() -> JPushInterface.getRegistrationID(main).equals(serverUser("home@mail.example", "pushId")));
    for (int tile : new int[] {R.id.turn_off, R.id.take_photo, R.id.record_video, R.id.fm, R.id.music}) {
      // Cleared before each tile, so the toast checked is the one this click made. With no radio
      // linked, every one of these tiles only toasts.
      ShadowToast.reset();
      click(main, tile);
      toast(main.getString(R.string.connect_first));
    }
    // Map.of has no order, so each click is checked right away against the next started activity.
    // A repeated id throws.
    Map<Integer, Class<?>> screens = Map.of(R.id.my_group, MyTalkGroupActivity.class, R.id.friend_list, FriendListActivity.class,
        R.id.look, NoNetConnectActivity.class);
    screens.forEach((tile, screen) -> {
      click(main, tile);
      assertEquals(screen.getName(), opened(main));
    });
    Map<Integer, Class<?>> entries = Map.of(R.id.nav_home, MyQRCodeActivity.class, R.id.is_true, QueryTrueActivity.class,
        R.id.off_time, QueryOffTimeActivity.class, R.id.use_tips, UseGuideActivity.class, R.id.want_repair, WantRepairActivity.class,
        R.id.setting, SettingActivity.class, R.id.message_item, MessageCenterActivity.class);
    entries.forEach((item, screen) -> {
      nav(main, item);
      assertEquals(screen.getName(), opened(main));
    });
    // This item opens a link, not a screen, so opened() cannot be used.
    nav(main, R.id.repair_address);
    assertEquals("https://shop.example", shadowOf(main).getNextStartedActivity().getDataString());
    drawer(main).getHeaderView(0).performClick();
    assertEquals(SelfMeansActivity.class.getName(), opened(main));
  }

  @Test
  public void messagesFromFriendAndGroupEvents() throws Exception {
    UserAccountBean me = signUp("inbox@mail.example", "secret1");
    signUp("pal@mail.example", "secret1");
    // These are sent while pal is signed in, as the rows below show, and reach me as a friend
    // request and a group invitation.
    api().addFriend(me.getId()).blockingFirst();
    api().startConnect("Hikers", me.getId()).blockingFirst();
    // Logged in as me again, so home and the message center show me's messages.
    UserAccountManager.getInstance().login(me);
    // the count is asked for while a radio is linked; messages show the title bar's dot
    MainActivity main = linkedHome(new StandInRadio("Q4", "00:11:22:33:44:55"));
    until(() -> main.findViewById(R.id.title_message).getVisibility() == View.VISIBLE);
    MyApp.myProvider.disconnect();
    nav(main, R.id.message_item);
    RecyclerView list = next(main, MessageCenterActivity.class).findViewById(R.id.recycler_view);
    // The invitation was sent last and is listed first.
    until(() -> list.getChildCount() == 2);
    String[] rows = new String[2];
    for (int i = 0; i < 2; i++) {
      rows[i] = ((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText() + ": "
          + ((TextView) list.getChildAt(i).findViewById(R.id.tv_content)).getText();
    }
    assertEquals("Talk group invitation: pal invites you to the talk group Hikers", rows[0]);
    assertEquals("Friend request: pal asks to be your friend", rows[1]);
  }

  @Test
  public void noNetworkPage() throws Exception {
    signUp("look@mail.example", "secret1");
    MainActivity main = home();
    click(main, R.id.look);
    NoNetConnectActivity page = next(main, NoNetConnectActivity.class);
    assertEquals("Go online", text(page, R.id.title_text));
  }

  @Test
  public void settingsRowsAndLogout() throws Exception {
    signUp("set@mail.example", "secret1");
    MainActivity main = home();
    nav(main, R.id.setting);
    SettingActivity settings = next(main, SettingActivity.class);
    Map<Integer, Class<?>> rows = Map.of(R.id.soft_update, UpDateSoftActivity.class, R.id.change_language, ChangeLanguageActivity.class,
        R.id.about_us, AboutUsActivity.class, R.id.suggestion, SuggestionActivity.class);
    rows.forEach((row, screen) -> {
      click(settings, row);
      assertEquals(screen.getName(), opened(settings));
    });
    // Logging out clears the user and finishes home as well as settings.
    click(settings, R.id.exit);
    next(settings, LoginActivity.class);
    assertNull(UserAccountManager.getInstance().getUser());
    assertTrue(main.isFinishing() && settings.isFinishing());
    // the next start shows the login screen again, with nobody kept
    assertEquals("", text(launch(), R.id.email));
  }

  @Test
  public void changePassword() throws Exception {
    signUp("pwd@mail.example", "secret1");
    MainActivity main = home();
    drawer(main).getHeaderView(0).performClick();
    SelfMeansActivity self = next(main, SelfMeansActivity.class);
    click(self, R.id.change_pwd);
    ChangePwdActivity change = next(self, ChangePwdActivity.class);
    type(change, R.id.pwd_old, "secret1");
    type(change, R.id.pwd_new, "newpass1");
    type(change, R.id.pwd_sure, "newpass1");
    // A successful change ends the whole stack and returns to login.
    click(change, R.id.sure);
    LoginActivity login = next(change, LoginActivity.class);
    assertEquals("Password changed, please log in with the new password", ShadowToast.getTextOfLatestToast());
    assertTrue(main.isFinishing() && self.isFinishing() && change.isFinishing());
    assertEquals("pwd", drawerName(logIn(login, "pwd@mail.example", "newpass1")));
  }

  @Test
  public void changePasswordChecks() throws Exception {
    signUp("pwd2@mail.example", "secret1");
    ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
    // With an empty form, the current password is checked first.
    click(change, R.id.sure);
    toast("Enter your current password");
    type(change, R.id.pwd_old, "secret1");
    type(change, R.id.pwd_new, "newpass1");
    type(change, R.id.pwd_sure, "newpass2");
    // The mismatch is caught before the server is asked.
    click(change, R.id.sure);
    toast("The passwords do not match");
    // pwd_new still holds newpass1 and pwd_sure is retyped to match, so only the wrong current
    // password reaches the server, which answers 11002.
    type(change, R.id.pwd_old, "secret9");
    type(change, R.id.pwd_sure, "newpass1");
    click(change, R.id.sure);
    toast("Account error (11002)");
    // None of the failures leaves this screen.
    assertNull(shadowOf(change).getNextStartedActivity());
  }

  @Test
  public void cancelAccount() throws Exception {
    signUp("gone@mail.example", "secret1");
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    click(settings, R.id.cancel_account);
    // Cancelling needs a confirmation first.
    confirm(R.string.cancel_account_tips_text);
    CancelAccoutActivity cancel = next(settings, CancelAccoutActivity.class);
    // The code sent for this email is typed in as the SMS code.
    type(cancel, R.id.sms, sendCode(cancel, "gone@mail.example"));
    click(cancel, R.id.cancel_account);
    LoginActivity login = next(cancel, LoginActivity.class);
    assertEquals("Account deleted", ShadowToast.getTextOfLatestToast());
    assertNull(UserAccountManager.getInstance().getUser());
    type(login, R.id.email, "gone@mail.example");
    type(login, R.id.pwd, "secret1");
    click(login, R.id.login);
    // A deleted account can no longer log in and gets 11001.
    toast("Account error (11001)");
  }
}
