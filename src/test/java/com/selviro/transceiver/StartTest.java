/*
 * Robolectric checks that the app starts and that its screens open. The first test follows the
 * launcher intent to the login screen and checks that its email and password fields are shown. The
 * second test signs a user up and reads every activity the manifest declares. It builds each one
 * in the app's package through setup, giving the screens that need one a "value" extra that Gson
 * parses from a short JSON string. Any throwable is recorded per activity instead of stopping the
 * loop, so a single run reports every screen that fails.
 */
package com.selviro.transceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import com.google.gson.Gson;
import com.selviro.transceiver.account.UserAccountManager;
import com.selviro.transceiver.bean.TalkGroupBean;
import com.selviro.transceiver.bean.device.DeviceModelDto;
import com.selviro.transceiver.ui.friend.model.FriendDetailDto;
import com.selviro.transceiver.ui.friend.view.SetFriendRemarkActivity;
import com.selviro.transceiver.ui.slide.other.model.DeviceModelGuideDTO;
import com.selviro.transceiver.ui.slide.other.view.DeviceModelGuideActivity;
import com.selviro.transceiver.ui.slide.other.view.UseGuideDetailsActivity;
import com.selviro.transceiver.ui.talkgroup.view.OpenTalkingActivity;
import com.selviro.transceiver.ui.talkgroup.view.ReviseGroupNameActivity;
import com.selviro.transceiver.ui.talkgroup.view.SettingGroupActivity;
import com.selviro.transceiver.ui.talkgroup.view.TalkingGroupActivity;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import com.selviro.transceiver.ui.login.view.LoginActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * signUp, used below, comes from AppTestBase.
 */
public class StartTest extends AppTestBase {

  @Test
  public void launcherShowsTheLoginScreen() {
    // getLaunchIntentForPackage resolves the manifest activity that carries the MAIN/LAUNCHER
    // filter. If that filter moves to another screen, the assertion after this fails first.
    Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
    // setup drives the activity through create, start, resume and visible. isShown is only true
    // once each view and all of its ancestors are attached and visible.
    LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    EditText email = activity.findViewById(R.id.email);
    EditText password = activity.findViewById(R.id.pwd);
    assertTrue(email.isShown());
    assertTrue(password.isShown());
  }

  /** Every activity of the manifest inflates its layout and binds its views, with a signed-in user. */
  @Test
  public void everyActivityOpens() throws Exception {
    // A signed-in user is needed here because the group JSON below puts that user's id into
    // createBy.
    signUp("all.screens@mail.example", "secret1");
    // GET_ACTIVITIES fills info.activities with every declared activity, library ones included,
    // which is why the loop filters on the package prefix.
    PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
        .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES);
    // what the screens that need one are handed by the screens that open them
    String group = "{\"id\":\"g1\",\"name\":\"Group\",\"avatar\":{\"fileUrl\":\"\"},\"createBy\":\"" + UserAccountManager.getInstance().getUser().getId() + "\"}";
    // The map is keyed by activity class name, and its Serializable value goes out as the "value"
    // extra.
    Map<String, Serializable> values = new HashMap<>();
    values.put(SetFriendRemarkActivity.class.getName(), json("{\"id\":\"f1\",\"friendRelationship\":{\"remark\":\"r\"}}", FriendDetailDto.class));
    values.put(DeviceModelGuideActivity.class.getName(), json("{\"id\":\"m1\",\"name\":\"K1\"}", DeviceModelDto.class));
    values.put(UseGuideDetailsActivity.class.getName(), json("{\"id\":\"e1\",\"explainName\":\"Guide\"}", DeviceModelGuideDTO.class));
    // The four talk-group screens each get a TalkGroupBean parsed from the same group string.
    for (Class<?> c : new Class<?>[] {OpenTalkingActivity.class, ReviseGroupNameActivity.class, SettingGroupActivity.class, TalkingGroupActivity.class}) {
      values.put(c.getName(), json(group, TalkGroupBean.class));
    }
    List<String> failed = new ArrayList<>();
    for (ActivityInfo a : info.activities) {
      // the first commit gives these two no layout (setLayoutId() returns 0) and nothing opens them
      if (!a.name.startsWith("com.selviro.transceiver") || a.name.endsWith(".DelFriendActivity")
          || a.name.endsWith(".StartGroupFriendListActivity")) continue;
      // Class.forName runs outside the try, so an unknown class name ends the whole test instead
      // of being added to failed.
      Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(a.name));
      // Activities missing from the map are built with no "value" extra at all.
      if (values.containsKey(a.name)) intent.putExtra("value", values.get(a.name));
      // Every intent gets the same KEY_SMS_TYPE extra, whether or not the screen reads it.
      intent.putExtra("KEY_SMS_TYPE", "4");
      // try-with-resources closes each controller at the end of its iteration, so no screen stays
      // alive while the next one is built.
      try (ActivityController<? extends Activity> c =
               Robolectric.buildActivity(Class.forName(a.name).asSubclass(Activity.class), intent).setup()) {
        // Idling the main looper runs work posted during setup, so a crash in a posted runnable is
        // caught by this try.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(c.get().getWindow().getDecorView());
      } catch (Throwable t) {
        failed.add(a.name + ": " + t);
      }
    }
    // The message lists one failure per line, so a red run names every broken screen together with
    // its throwable.
    assertEquals(String.join("\n", failed), 0, failed.size());
  }

  /**
   * Builds a new Gson on each call and maps the JSON fields onto the given type by reflection. The
   * bound on type lets the result go straight into an Intent extra.
   */
  private static Serializable json(String json, Class<? extends Serializable> type) {
    return new Gson().fromJson(json, type);
  }
}
