/*
 * Tests the settings menu's language, version, about-us and feedback screens; most are opened
 * through open, which taps a menu row and builds the screen from the intent that row started.
 * Server answers arrive asynchronously, so checks wait with until, and the language list is laid
 * out by languages before its rows are read. serverList reads the server's in-memory lists by
 * reflection, so feedback is checked where it is stored, and commit returns the toast of one
 * submit after clearing older ones.
 */
package com.selviro.transceiver.ui.slide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selviro.transceiver.AppTestBase;
import com.selviro.transceiver.R;
import com.selviro.transceiver.account.UserAccountManager;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.encrypt.Md5AES;
import com.selviro.transceiver.rxjava.RxJavaTrans;
import com.selviro.transceiver.ui.home.view.MainActivity;
import com.selviro.transceiver.ui.slide.setting.view.AboutUsActivity;
import com.selviro.transceiver.ui.slide.setting.view.ChangeLanguageActivity;
import com.selviro.transceiver.ui.slide.setting.view.SettingActivity;
import com.selviro.transceiver.ui.slide.setting.view.SuggestionActivity;
import com.selviro.transceiver.ui.slide.setting.view.UpDateSoftActivity;
import com.selviro.transceiver.util.LanguageUtil;
import io.reactivex.Observable;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The language, version, about-us and feedback screens of the settings menu. */
public class SettingScreensTest extends AppTestBase {

  @Test
  public void languagePickIsAppliedAndKept() throws Exception {
    signUp("lang.user@mail.example", "secret1");
    // Inside withIoHeld the screen is checked before its language list has come; languages() below
    // waits for the list once the block returns.
    ChangeLanguageActivity screen = withIoHeld(() -> {
      ChangeLanguageActivity early = open(R.id.change_language, ChangeLanguageActivity.class);
      // OK before the list has come asks nothing
      int dialogs = ShadowDialog.getShownDialogs().size();
      early.findViewById(R.id.title_right_text).performClick();
      // An unchanged dialog count shows that tapping OK opened no confirm dialog.
      assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
      return early;
    });
    RecyclerView list = languages(screen);
    assertEquals("English", text(list.getChildAt(0), R.id.language_name));
    assertEquals("中文", text(list.getChildAt(1), R.id.language_name));
    // At the start the first row, English, is the selected one.
    assertTrue(list.getChildAt(0).isSelected());

    list.getChildAt(1).performClick();
    screen.findViewById(R.id.title_right_text).performClick();
    android.app.Dialog dialog = ShadowDialog.getLatestDialog();
    // The confirm dialog names the language picked; its right button accepts.
    assertEquals("Switch the language to 中文?", text(dialog.findViewById(R.id.content)));
    dialog.findViewById(R.id.right).performClick();

    // Accepting ends by starting MainActivity, so the wait is on that start; the kept setting, the
    // locale and the started class are then checked.
    until(() -> shadowOf(screen).peekNextStartedActivity() != null);
    assertEquals("ZH", UserAccountManager.getInstance().getUser().getUserSetting().getLan());
    assertEquals(0, LanguageUtil.getLanguageSetting());
    // The application's resources now use the simplified Chinese locale.
    assertEquals(Locale.SIMPLIFIED_CHINESE, RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0));
    assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    // opened again, the screen marks the kept pick
    ChangeLanguageActivity again = Robolectric.buildActivity(ChangeLanguageActivity.class).setup().get();
    // A newly built screen reads the kept setting, so the selection must have moved to the second
    // row.
    RecyclerView rows = languages(again);
    assertFalse(rows.getChildAt(0).isSelected());
    assertTrue(rows.getChildAt(1).isSelected());
    // the server keeps the pick: the next login's setting
    assertEquals("ZH", api().login("lang.user@mail.example", Md5AES.md5Encode("secret1")).getObserver().blockingFirst()
        .getData().getUserSetting().getLan());
  }

  @Test
  public void softwareVersionScreen() throws Exception {
    signUp("version.user@mail.example", "secret1");
    UpDateSoftActivity screen = open(R.id.soft_update, UpDateSoftActivity.class);
    // The current version comes from the app at once; the latest version arrives from the server,
    // hence the wait.
    assertEquals("Current version: 1.0", text(screen, R.id.now_vision));
    until(() -> text(screen, R.id.last_vision).equals("Latest version: 1.0.0"));
    screen.findViewById(R.id.update).performClick();
    // Runs the click's posted work so its toast exists before it is read.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertEquals("This device does not support upgrades", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aboutUsShowsTheServersVersionAndText() throws Exception {
    signUp("about.user@mail.example", "secret1");
    AboutUsActivity screen = open(R.id.about_us, AboutUsActivity.class);
    // Both texts come from the server's answer, so one condition waits for both.
    until(() -> text(screen, R.id.vision).equals("Latest version: 1.0.0")
        && text(screen, R.id.us_content).equals("Sample text about the maker of this walkie-talkie app."));
  }

  @Test
  public void feedbackIsCheckedAndKeptByTheServer() throws Exception {
    signUp("feedback.user@mail.example", "secret1");
    SuggestionActivity screen = open(R.id.suggestion, SuggestionActivity.class);
    EditText content = screen.findViewById(R.id.suggestion);
    EditText contact = screen.findViewById(R.id.phone);
    content.setText("The volume keys are hard to find.");
    // The counter updates as text is set: the sentence has 33 characters against a limit of 300.
    assertEquals("33/300", text(screen, R.id.length));
    contact.setText("0123456789");
    screen.findViewById(R.id.commit).performClick();
    until(screen::isFinishing);
    assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
    // The newest suggestion is the last entry of the server's list.
    List<Map<String, Object>> kept = serverList("suggestions");
    assertEquals("The volume keys are hard to find.", kept.get(kept.size() - 1).get("content"));
    assertEquals("0123456789", kept.get(kept.size() - 1).get("contact"));
  }

  @Test
  public void aSuccessThatCarriesNoDataIsASuccess() {
    // A success answer of code "0" with no data field; blockingFirst would throw if the
    // transformer failed it or completed empty, so a non-null item shows it passes through.
    BaseDTO<Object> done = new Gson().fromJson("{\"code\":\"0\",\"msg\":\"success\"}", new TypeToken<BaseDTO<Object>>() {}.getType());
    assertNotNull(Observable.just(done).compose(RxJavaTrans.commonDtoNoThread(null)).blockingFirst());
  }

  @Test
  public void feedbackChecksLengthAndContact() throws Exception {
    signUp("checks.user@mail.example", "secret1");
    SuggestionActivity screen = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
    EditText content = screen.findViewById(R.id.suggestion);
    EditText contact = screen.findViewById(R.id.phone);
    // Taken first, so the final comparison proves no refused submit reached the server.
    int before = serverList("suggestions").size();
    content.setText("abc");
    contact.setText("0123456789");
    // Three characters are refused with the minimum-length message.
    assertEquals("Please write at least 4 characters", commit(screen));
    content.setText("Good app");
    // With valid content, each of the three contacts is refused in turn: empty, digits only, and
    // plain words.
    for (String wrong : new String[] {"", "123", "call me"}) {
      contact.setText(wrong);
      assertEquals("Please enter a valid email or phone number", commit(screen));
    }
    assertFalse(screen.isFinishing());
    assertEquals(before, serverList("suggestions").size());
  }

  /** The language list once the server's answer is laid out. */
  private static RecyclerView languages(Activity screen) {
    RecyclerView list = screen.findViewById(R.id.rv);
    // RecyclerView only creates row views on layout, and nothing lays it out here, so it is
    // measured and laid out by hand at 480 by 800 once both items are in the adapter.
    until(() -> list.getAdapter().getItemCount() == 2);
    list.measure(0, 0);
    list.layout(0, 0, 480, 800);
    return list;
  }

  private static String commit(Activity screen) {
    // Clearing first means a missing toast returns null instead of a stale message.
    ShadowToast.reset();
    screen.findViewById(R.id.commit).performClick();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    return ShadowToast.getTextOfLatestToast();
  }

  /** Opens the settings menu, taps a row and opens the screen it starts. */
  private static <T extends Activity> T open(int row, Class<T> type) {
    SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
    setting.findViewById(row).performClick();
    Intent intent = shadowOf(setting).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** A list the stand-in server keeps in memory. */
  @SuppressWarnings("unchecked")
  private static List<Map<String, Object>> serverList(String name) throws Exception {
    // Reads AppTestBase's private static field named server, then the named list field on the
    // object it holds.
    Field server = AppTestBase.class.getDeclaredField("server");
    server.setAccessible(true);
    Object s = server.get(null);
    Field list = s.getClass().getDeclaredField(name);
    list.setAccessible(true);
    return (List<Map<String, Object>>) list.get(s);
  }

  private static String text(Activity activity, int id) {
    return text(activity.findViewById(id));
  }

  private static String text(android.view.View parent, int id) {
    return text(parent.findViewById(id));
  }

  private static String text(android.view.View view) {
    return ((TextView) view).getText().toString();
  }
}
