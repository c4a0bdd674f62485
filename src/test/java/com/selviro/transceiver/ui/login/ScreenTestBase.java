/*
 * Static helpers for Robolectric screen tests: they build activities from intents, tap and fill
 * views by id, and wait on asynchronous results through the inherited until. next follows the
 * intent an activity has just started, asserts its target class and builds that activity fully set
 * up, so logIn can chain the login button's tap into the home screen it opens. sendCode records
 * the address's previous mailed code first, so its wait only ends on a newly mailed one.
 */
package com.selviro.transceiver.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.google.android.material.navigation.NavigationView;
import com.selviro.transceiver.AppTestBase;
import com.selviro.transceiver.R;
import com.selviro.transceiver.ui.home.view.MainActivity;
import com.selviro.transceiver.ui.login.view.LoginActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Screen helpers shared by the login and home tests. */
public abstract class ScreenTestBase extends AppTestBase {

  /** The screen that from started (waiting for a network answer to start it), set up. */
  protected static <T extends Activity> T next(Activity from, Class<T> cls) {
    // Peeking leaves the queued intent in place, so getNextStartedActivity on the next line still
    // consumes it once the wait ends.
    until(() -> shadowOf(from).peekNextStartedActivity() != null);
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(cls.getName(), intent.getComponent().getClassName());
    // setup() runs create, start and resume, so the returned screen has its views inflated and its
    // listeners bound.
    return Robolectric.buildActivity(cls, intent).setup().get();
  }

  protected static LoginActivity launch() {
    // Starts LoginActivity from the package's launcher intent, the same intent the launcher would
    // send.
    Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
  }

  protected static void click(Activity a, int id) {
    a.findViewById(id).performClick();
    // Runs the work the click posted to the main looper, so its effects are visible when click
    // returns.
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected static void type(Activity a, int id, String text) {
    ((TextView) a.findViewById(id)).setText(text);
  }

  protected static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  protected static void toast(String expected) {
    // Waits rather than asserting at once, since the toast may follow an asynchronous answer; only
    // the latest toast is compared.
    until(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
  }

  /** Sends a code from the screen and waits for the stand-in server to print a new one and the screen's countdown. */
  protected static String sendCode(Activity a, String email) {
    // Taken before the tap, so the wait below cannot succeed on a code left by an earlier send to
    // the same address.
    String old = mailCode(email);
    type(a, R.id.email, email);
    click(a, R.id.send_sms);
    // Needs both a fresh code and the button disabled by the countdown, because the code can
    // arrive before the screen reacts.
    until(() -> mailCode(email) != null && !mailCode(email).equals(old) && !a.findViewById(R.id.send_sms).isEnabled());
    return mailCode(email);
  }

  protected static MainActivity logIn(LoginActivity login, String email, String pwd) {
    type(login, R.id.email, email);
    type(login, R.id.pwd, pwd);
    click(login, R.id.login);
    return next(login, MainActivity.class);
  }

  protected static NavigationView drawer(MainActivity main) {
    return main.findViewById(R.id.nav_view);
  }

  protected static String drawerName(MainActivity main) {
    // The name sits in the drawer's first header view, not in its menu.
    return ((TextView) drawer(main).getHeaderView(0).findViewById(R.id.home_name)).getText().toString();
  }
}
