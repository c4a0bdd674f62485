/*
 * Walks the login-related screens through the ScreenTestBase helpers, checking the toast after
 * each step, the screen each step opens and the user UserAccountManager holds afterwards. Email
 * flows talk to the server, with codes taken from sendCode. Facebook, Google and WeChat sign-ins
 * are finished by handing LoginActivity, or WXEntryActivity, the result each SDK delivers, built
 * with that SDK's own classes. next() takes the screen one screen started, of the given class, and
 * the later steps run on it.
 */
package com.selviro.transceiver.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.selviro.transceiver.R;
import com.selviro.transceiver.account.UserAccountManager;
import com.selviro.transceiver.encrypt.Md5AES;
import com.selviro.transceiver.ui.home.view.MainActivity;
import com.selviro.transceiver.ui.login.view.AgreementActivity;
import com.selviro.transceiver.ui.login.view.BindEmailActivity;
import com.selviro.transceiver.ui.login.view.ForgetPwdActivity;
import com.selviro.transceiver.ui.login.view.LoginActivity;
import com.selviro.transceiver.ui.login.view.RegisterActivity;
import com.selviro.transceiver.ui.slide.other.view.MyQRCodeActivity;
import com.selviro.transceiver.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import java.lang.reflect.Method;
import java.util.Set;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginJobsTest extends ScreenTestBase {

  @Test
  public void registerFromTheLoginScreen() {
    LoginActivity login = launch();
    click(login, R.id.register);
    RegisterActivity reg = next(login, RegisterActivity.class);
    // Whatever sendCode returns for the address goes into the code field.
    type(reg, R.id.sms, sendCode(reg, "reg@mail.example"));
    // The send button becomes a countdown starting at 60 seconds.
    assertEquals("Retry in 60 s", text(reg, R.id.send_sms));
    type(reg, R.id.pwd, "secret1");
    type(reg, R.id.pwd_again, "secret1");
    click(reg, R.id.is_agree);
    click(reg, R.id.register);
    MainActivity main = next(reg, MainActivity.class);
    assertEquals("Registration complete", ShadowToast.getTextOfLatestToast());
    assertEquals("reg@mail.example", UserAccountManager.getInstance().getUser().getEmail());
    assertEquals("reg", drawerName(main));
    // Reaching home finishes both the login and the register screens.
    assertTrue(login.isFinishing() && reg.isFinishing());
  }

  @Test
  public void registerChecks() {
    RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    click(reg, R.id.send_sms);
    // Sending a code checks the email field first: empty, then badly formed.
    toast("Please enter your email");
    type(reg, R.id.email, "reg.mail.example");
    click(reg, R.id.send_sms);
    toast("Please enter a valid email");
    click(reg, R.id.register);
    // Register checks the code before the email, so this message comes first even though the email
    // is still badly formed.
    toast("Please enter the verification code");
    type(reg, R.id.sms, "123456");
    type(reg, R.id.pwd, "secret1");
    type(reg, R.id.pwd_again, "secret1");
    click(reg, R.id.register);
    // With a code present, register checks the email format itself.
    toast("Please enter a valid email");
    type(reg, R.id.email, "reg2@mail.example");
    type(reg, R.id.pwd_again, "secret2");
    click(reg, R.id.register);
    // Next comes the password match, then the agreement box.
    toast("The passwords do not match");
    type(reg, R.id.pwd_again, "secret1");
    click(reg, R.id.register);
    toast("Please agree to the user agreement");
    click(reg, R.id.is_agree);
    click(reg, R.id.register);
    // Once every local check passes, the request reaches the server; its code 11004 appears in the
    // toast and no user is stored.
    toast("Account error (11004)");
    assertNull(UserAccountManager.getInstance().getUser());
  }

  @Test
  public void logInShowsTheUserInTheDrawer() throws Exception {
    signUp("log@mail.example", "secret1");
    UserAccountManager.getInstance().loginOut();
    MainActivity main = logIn(launch(), "log@mail.example", "secret1");
    assertEquals("log", drawerName(main));
    assertEquals("log@mail.example", UserAccountManager.getInstance().getUser().getEmail());
  }

  @Test
  public void logInErrors() throws Exception {
    signUp("bad@mail.example", "secret1");
    UserAccountManager.getInstance().loginOut();
    LoginActivity login = launch();
    type(login, R.id.email, "bad@mail.example");
    click(login, R.id.login);
    // The missing password is caught before any request is made.
    toast("Please enter your password");
    type(login, R.id.pwd, "secret2");
    click(login, R.id.login);
    // The wrong password gets server code 11002, shown in the toast, and opens no screen.
    toast("Account error (11002)");
    assertNull(UserAccountManager.getInstance().getUser());
    assertNull(shadowOf(login).getNextStartedActivity());
  }

  @Test
  public void forgottenPassword() throws Exception {
    signUp("forgot@mail.example", "secret1");
    UserAccountManager.getInstance().loginOut();
    LoginActivity login = launch();
    click(login, R.id.forget_pwd);
    ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
    type(forget, R.id.sms, sendCode(forget, "forgot@mail.example"));
    type(forget, R.id.pwd, "newpass1");
    type(forget, R.id.pwd_sure, "newpass1");
    // On this screen the register id is the submit button; success starts a new login screen,
    // checked next.
    click(forget, R.id.register);
    LoginActivity again = next(forget, LoginActivity.class);
    assertEquals("Password changed, please log in with the new password", ShadowToast.getTextOfLatestToast());
    // The new password works for the next login.
    assertEquals("forgot", drawerName(logIn(again, "forgot@mail.example", "newpass1")));
  }

  @Test
  public void agreementFromTheRegisterScreen() {
    RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    click(reg, R.id.agreement);
    AgreementActivity agreement = next(reg, AgreementActivity.class);
    // The agreement screen shows the full agreement string resource.
    assertEquals(agreement.getString(R.string.agreement_text), text(agreement, R.id.agreement_content));
  }

  @Test
  public void facebookSignIn() throws Exception {
    LoginActivity login = launch();
    click(login, R.id.login_by_facebook);
    Intent handOver = shadowOf(login).getNextStartedActivity();
    assertEquals(FacebookActivity.class.getName(), handOver.getComponent().getClassName());
    // what FacebookActivity returns once the service has signed the user in
    Parcelable request = handOver.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
    // A token for user "4711" with the public_profile permission, in the form the SDK creates
    // after a web sign-in.
    AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "4711", Set.of("public_profile"),
        null, null, AccessTokenSource.WEB_VIEW, null, null, null);
    // createTokenResult is reached by reflection and made accessible; it is invoked with a null
    // receiver, so it is static.
    Method result = Class.forName("com.facebook.login.LoginClient$Result")
        .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
    result.setAccessible(true);
    Intent answer = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result.invoke(null, request, token));
    // receiveResult passes the answer to login's onActivityResult, as if FacebookActivity had
    // finished with RESULT_OK.
    shadowOf(login).receiveResult(handOver, Activity.RESULT_OK, answer);
    // Facebook users appear in the drawer with a "FACEBOOK " prefix, and the stored user's wtr is
    // "FACEBOOK".
    assertTrue(drawerName(next(login, MainActivity.class)).startsWith("FACEBOOK "));
    assertEquals("FACEBOOK", UserAccountManager.getInstance().getUser().getWtr());
  }

  @Test
  public void googleSignIn() throws Exception {
    LoginActivity login = launch();
    click(login, R.id.login_by_google);
    Intent handOver = shadowOf(login).getNextStartedActivity();
    assertEquals(SignInHubActivity.class.getName(), handOver.getComponent().getClassName());
    // what SignInHubActivity returns once the service has signed the user in
    GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-815\",\"displayName\":\"Gina\",\"email\":\"gina@mail.example\","
        + "\"expirationTime\":" + (System.currentTimeMillis() / 1000 + 3600) + ",\"obfuscatedIdentifier\":\"g\",\"grantedScopes\":[]}");
    // The account and a success status go under the extra names SignInHubActivity uses.
    Intent answer = new Intent().putExtra("googleSignInAccount", account)
        .putExtra("googleSignInStatus", com.google.android.gms.common.api.Status.RESULT_SUCCESS);
    shadowOf(login).receiveResult(handOver, Activity.RESULT_OK, answer);
    // The drawer shows the Google display name as it is.
    assertEquals("Gina", drawerName(next(login, MainActivity.class)));
  }

  @Test
  public void weChatSignIn() {
    LoginActivity login = launch();
    click(login, R.id.login_by_wechat);
    // the SDK hands nothing over: WeChat is not installed here
    assertNull(shadowOf(login).getNextStartedActivity());
    // WeChat's answer, sent the way the SDK sends messages to an app's WXEntryActivity
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.code = "wx-code-1";
    resp.state = "none";
    // toBundle writes the response fields; the token key is added so the SDK accepts the message.
    Bundle bundle = new Bundle();
    resp.toBundle(bundle);
    bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
    MMessageActV2.Args args = new MMessageActV2.Args();
    args.targetPkgName = login.getPackageName();
    args.content = "weixin://sendresp?appid=wx0000000000000000";
    args.bundle = bundle;
    // send starts an activity in the target package, which the application shadow records as its
    // next started activity.
    MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
    // WXEntryActivity finishes as soon as it has handled the response.
    assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
    // WeChat users appear with a "WX " prefix, and wtr is "WX".
    assertTrue(drawerName(next(login, MainActivity.class)).startsWith("WX "));
    assertEquals("WX", UserAccountManager.getInstance().getUser().getWtr());
  }

  /** Server codes 11009 (stale sign-in) and 11011 (none) lead to the login screen through DefError (here: the QR code screen). */
  @Test
  public void staleSessionLeadsToLogin() throws Exception {
    signUp("stale@mail.example", "secret1");
    // signing in elsewhere makes the kept token stale
    api().login("stale@mail.example", Md5AES.md5Encode("secret1")).getObserver().blockingFirst();
    // The first run covers the stale token; after loginOut the second covers having no token.
    next(Robolectric.buildActivity(MyQRCodeActivity.class).setup().get(), LoginActivity.class);
    UserAccountManager.getInstance().loginOut();
    next(Robolectric.buildActivity(MyQRCodeActivity.class).setup().get(), LoginActivity.class);
  }

  /** Nothing starts BindEmailActivity; from itself: bind shows a message, skip opens home. */
  @Test
  public void bindEmail() throws Exception {
    signUp("bind@mail.example", "secret1");
    BindEmailActivity bind = Robolectric.buildActivity(BindEmailActivity.class).setup().get();
    click(bind, R.id.send_sms);
    // Sending a code here starts no screen.
    assertNull(shadowOf(bind).getNextStartedActivity());
    click(bind, R.id.bind);
    assertEquals("Email bound", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
    // Skip opens home even though no address was bound.
    click(bind, R.id.skip);
    next(bind, MainActivity.class);
  }
}
