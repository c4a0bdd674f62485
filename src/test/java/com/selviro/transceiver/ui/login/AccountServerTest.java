/*
 * Registers and logs in through RegisterActivity and LoginActivity against the server from
 * AppTestBase. It then checks the user UserAccountManager holds, the next screen started and the
 * token MyApp keeps. Field entry sets text directly and taps use performClick; replies arrive
 * asynchronously, so each step is awaited with until().
 */
package com.selviro.transceiver.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;
import com.selviro.transceiver.AppTestBase;
import com.selviro.transceiver.MyApp;
import com.selviro.transceiver.R;
import com.selviro.transceiver.account.UserAccountBean;
import com.selviro.transceiver.account.UserAccountManager;
import com.selviro.transceiver.ui.home.view.MainActivity;
import com.selviro.transceiver.ui.login.view.LoginActivity;
import com.selviro.transceiver.ui.login.view.RegisterActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Accounts through the login screens against the stand-in server. */
public class AccountServerTest extends AppTestBase {

  /**
   * Sets the text directly, without key events, on the view with this id.
   */
  private static void type(Activity a, int id, String text) {
    ((TextView) a.findViewById(id)).setText(text);
  }

  /**
   * Builds a fresh login screen on each call and taps login without waiting; the caller waits for
   * the outcome.
   */
  private static LoginActivity login(String email, String password) {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    type(login, R.id.email, email);
    type(login, R.id.pwd, password);
    login.findViewById(R.id.login).performClick();
    return login;
  }

  @Test
  public void registerThenLoginCarriesTheToken() {
    String email = "account.server@mail.example";
    RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    type(reg, R.id.email, email);
    reg.findViewById(R.id.send_sms).performClick();
    // Waits both for the code in the address's mail and for the send button to be disabled, which
    // starts after the request succeeds.
    until(() -> mailCode(email) != null && !reg.findViewById(R.id.send_sms).isEnabled());
    type(reg, R.id.sms, mailCode(email));
    type(reg, R.id.pwd, "secret1");
    type(reg, R.id.pwd_again, "secret1");
    ((CheckBox) reg.findViewById(R.id.is_agree)).setChecked(true);
    reg.findViewById(R.id.register).performClick();
    // A non-null user is the sign that registration finished.
    until(() -> UserAccountManager.getInstance().getUser() != null);
    assertEquals(reg.getString(R.string.str_register_success), ShadowToast.getTextOfLatestToast());
    assertEquals(MainActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());

    // Signing out clears the user, so the wait after login only passes on a new sign-in.
    UserAccountManager.getInstance().loginOut();
    LoginActivity login = login(email, "secret1");
    until(() -> UserAccountManager.getInstance().getUser() != null);
    assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    String token = MyApp.getInstance().getToken();
    assertNotNull(token);
    // the app adds the kept token to the next request; the server answers with the signed-in user
    UserAccountBean me = api().getUserInfo().getObserver().blockingFirst().getData();
    assertEquals(email, me.getEmail());
    assertEquals(UserAccountManager.getInstance().getUser().getId(), me.getId());
    assertEquals(token, me.getToken());
  }

  @Test
  public void wrongPasswordShowsTheError() throws Exception {
    signUp("wrong.password@mail.example", "secret1");
    UserAccountManager.getInstance().loginOut();
    LoginActivity login = login("wrong.password@mail.example", "secret2");
    until(() -> ShadowToast.getTextOfLatestToast() != null);
    // The toast text equals the error string for code 11002, the code the server gives for this
    // wrong password.
    assertEquals(login.getString(R.string.net_error_11002), ShadowToast.getTextOfLatestToast());
    assertNull(UserAccountManager.getInstance().getUser());
    // A failed login opens no screen and leaves the login screen open.
    assertNull(shadowOf(login).getNextStartedActivity());
    assertFalse(login.isFinishing());
  }
}
