/*
 * Shows the login screen and turns four sign-in routes (email and password, Facebook, Google and
 * WeChat) into a logged-in account. init registers the WeChat callback, builds the Google API
 * client and registers the Facebook callback, and the click handler then starts one route.
 * Facebook and Google answers come back through onActivityResult, while WeChat answers come
 * through the WxLoginUtils callback. Each route ends in a presenter call whose emitted account is
 * handed to UserAccountManager before MainActivity is opened. The Google client field and the
 * GOOGLE_REQUEST code link loginGoogle to onActivityResult.
 */
package com.selviro.transceiver.ui.login.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.selviro.blue.utils.LogBlueUtils;
import com.selviro.transceiver.MyApp;
import com.selviro.transceiver.R;
import com.selviro.transceiver.account.UserAccountBean;
import com.selviro.transceiver.account.UserAccountManager;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.helper.ActivityHelper;
import com.selviro.transceiver.helper.OnCheckTextViewListener;
import com.selviro.transceiver.helper.ResHelper;
import com.selviro.transceiver.helper.ToastHelper;
import com.selviro.transceiver.helper.ViewHelper;
import com.selviro.transceiver.ui.home.view.MainActivity;
import com.selviro.transceiver.ui.login.contract.ILoginContract;
import com.selviro.transceiver.ui.login.presenter.LoginPresenter;
import com.selviro.transceiver.ui.login.util.FaceBookLoginManager;
import com.selviro.transceiver.ui.login.util.OnLoginSuccessListener;
import com.selviro.transceiver.util.ActivityStack;
import com.selviro.transceiver.util.StringUtil;
import com.selviro.transceiver.view.TitleBar;
import com.selviro.transceiver.wxapi.WxLoginUtils;

import java.util.List;

public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginContract.View {
    // 注册
    @BindView(R.id.register)
    TextView register;
    // 账号密码登录
    @BindView(R.id.login)
    Button login;
    // 邮箱输入框
    @BindView(R.id.email)
    TextView email;
    // 密码输入框
    @BindView(R.id.pwd)
    TextView pwd;

    @BindView(R.id.forget_pwd)
    TextView forgetPwd;

    @BindView(R.id.title)
    TitleBar title;

    //前往登陆界面
    public static void need2login(Context context) {
        // A null context is ignored without any error, so the caller gets no navigation.
        if (null == context) {
            return;
        }

        showActivity(context, LoginActivity.class);
    }

    //重启界面
    public static void reStart(Context context) {
        if (null == context) {
            return;
        }

        showActivity(context, LoginActivity.class);

        // The new LoginActivity is requested first, and then every other activity known to
        // ActivityHelper is finished, so the login screen ends up alone.
        ActivityHelper.getInstance().finishAllExceptIt(LoginActivity.class);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void init() {
        // All three providers are set up here, before any click can start a login that relies on
        // them.
        initWx();
        initGoogle();
        initFaceBook();
    }

    private void initFaceBook() {
        FaceBookLoginManager.getInstance().initFaceBook(this, new OnLoginSuccessListener() {
            @Override
            public void OnSuccess(LoginResult loginResult) {
                Log.e(TAG, "FaceBook OnSuccess" + loginResult.getAccessToken().getUserId());
                // the profile is still loading after a first login: the id comes from the token
                Profile profile = Profile.getCurrentProfile();
                // The id is taken from the access token rather than the profile, so it is present
                // even when the profile is not.
                String id = loginResult.getAccessToken().getUserId();
                // When the profile has not loaded yet, name stays null and is passed on to the
                // presenter as null.
                String name = profile != null ? profile.getName() : null;
                Log.e(TAG, "120:::id::" + id + "::name::" + name);
                // "FACEBOOK" tells the shared third-party login which provider the id belongs to.
                loginByThire(id, "FACEBOOK", name);
            }

            @Override
            public void onError(FacebookException error) {
                // Errors and cancels are only logged, and the user sees no message.
                Log.e(TAG, "FaceBook onError" + error.toString());
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "FaceBook onCancel");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //初始化谷歌api
    private GoogleApiClient mGoogleApiClient;

    private void initGoogle() {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId().requestProfile().requestEmail()
                .build();
        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by signInOptions.
        mGoogleApiClient = new GoogleApiClient.Builder(this).
                enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {

                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                .build();
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.login);
        title.gone();

        // Debug builds fill the form in advance so a tester can log in with one tap.
        if (MyApp.isDebug()) {
            email.setText("tester@mail.example");
            pwd.setText("PASSWORD_PLACEHOLDER");
        }
    }

    @OnClick({R.id.forget_pwd, R.id.register, R.id.login, R.id.login_by_facebook, R.id.login_by_google, R.id.login_by_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_pwd: //忘记密码
                // The keyboard is hidden before leaving, so it does not stay open over the next
                // screen.
                KeyboardUtils.hideSoftInput(this);

                showActivity(ForgetPwdActivity.class);
                break;
            case R.id.register://跳转注册
                KeyboardUtils.hideSoftInput(this);

                showActivity(RegisterActivity.class);
                break;
            case R.id.login: //登录
                KeyboardUtils.hideSoftInput(this);
                // The fields are checked in the order email, pwd, so in onNoEmpty data.get(0) is
                // the email and data.get(1) is the password.
                ViewHelper.checkTextViewEmpty(new OnCheckTextViewListener() {
                    @Override
                    public boolean onCheckEmpty(TextView emptyView) {
                        // Each checked field needs a hint in the layout, because the hint text is
                        // what is shown as the message.
                        toast(emptyView.getHint().toString());
                        return false;
                    }

                    @Override
                    public void onNoEmpty(List<String> data) {
                        // The format is checked locally, so a value such as "abc" gets a toast and
                        // no network request.
                        if (!StringUtil.isEmail(data.get(0))) {
                            toast(ResHelper.getString(LoginActivity.this, R.string.str_input_email_right));
                            return;
                        }
                        // manage(getManager()) binds the request to the activity's manager, and
                        // only a success handler is given here.
                        mPresenter.login(data.get(0), data.get(1))
                                .manage(getManager())
                                .subscribe(userAccountBean -> {
                                    // The account is stored first. Then, unlike the third-party
                                    // paths, which call finish(), this path clears ActivityStack
                                    // and opens MainActivity.
                                    UserAccountManager.getInstance().login(userAccountBean);
                                    boolean lan = userAccountBean.getUserSetting().getLan().equals("ZH");
                                    ActivityStack.getInstance().popAllActivity();
                                    showActivity(MainActivity.class);
                                });
                    }
                }, email, pwd);
                break;
            case R.id.login_by_facebook:
                LogBlueUtils.e("FaceBook登录");
                // The Facebook result returns through onActivityResult, which forwards it to
                // FaceBookLoginManager and so reaches OnSuccess above.
                FaceBookLoginManager.getInstance().faceBookLogin(this);
                break;
            case R.id.login_by_google:
                LogBlueUtils.e("Google登录");
                loginGoogle();
                break;
            case R.id.login_by_wechat:
                loginByWx();
                break;
            default:
                break;
        }
    }

    //谷歌登录
    public static final int GOOGLE_REQUEST = 100;

    private void loginGoogle() {
        // This uses the client built in initGoogle, so init must have run before the button is
        // clicked.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, GOOGLE_REQUEST);
    }

    //微信登录
    private void loginByWx() {
        // The request asks for the snsapi_userinfo scope. The code comes back later through the
        // WxLoginUtils callback set in initWx, not as the result of sendReq.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "none";
        // The boolean from sendReq is only logged, so a request that is not sent produces no
        // message for the user.
        boolean wxReq = MyApp.api.sendReq(req);
        LogUtils.e("wxReq::" + wxReq);
    }

    private void initWx() {
        // A successful WeChat authorization hands its code to threeLogin, and a failure shows a
        // toast.
        WxLoginUtils.getInstance().setWxLogin(new WxLoginUtils.WxLogin() {
            @Override
            public void loginSuccess(String code) {
                LogUtils.e("微信登录成功");
                threeLogin(code);
            }

            @Override
            public void loginFail() {
                ToastHelper.show(LoginActivity.this, R.string.login_fail_text);
            }
        });
    }

    private void threeLogin(String code) {
        // The WeChat code is exchanged for an account. On success MainActivity is opened, the
        // account is stored and this screen is finished.
        mPresenter.loginByWX(code)
                .manage(getManager())
                .subscribe(userAccountBean -> {
                    showActivity(MainActivity.class);
                    UserAccountManager.getInstance().login(userAccountBean);
                    Log.e(TAG, "rrrrrrrr " + userAccountBean.getAvatar().getFileUrl());
                    finish();
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, and then the result goes to each provider in turn.
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.e("requestCode:" + requestCode + ";resultCode:" + resultCode);

        // Every result is forwarded to the Facebook manager whatever its request code, so its
        // callbacks can receive their own result. Google results are picked out afterwards by
        // GOOGLE_REQUEST.
        FaceBookLoginManager.getInstance().setOnActivityResult(requestCode, resultCode, data);

        if (requestCode == GOOGLE_REQUEST) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    private void handleSignInResult(GoogleSignInResult result) {
        // Only a successful result is acted on, so a failed or cancelled Google sign-in ends here
        // without a message.
        if (result.isSuccess()) {
            // Signed in successfully
            GoogleSignInAccount googleSignInAccount = result.getSignInAccount();
            String id = googleSignInAccount.getId();   //google id
            String displayName = googleSignInAccount.getDisplayName(); //google 名称
            // The photo address is only logged and is not sent to the presenter.
            Uri photoUrl = googleSignInAccount.getPhotoUrl(); //google头像地址
            // The Google id and display name go through the same login as Facebook, tagged
            // "GOOGLE".
            loginByThire(id, "GOOGLE", displayName);

            Log.i(TAG, "id--------" + id
                    + "----name----" + displayName + "---photo--"
                    + photoUrl
            );
        }
    }

    /**
     * Shared by the Facebook and Google paths, this sends the provider id, the provider tag and
     * the name. On success it opens MainActivity, stores the account and finishes this screen.
     */
    private void loginByThire(String id, String type, String name) {
        mPresenter.loginByThire(id, type, name)
                .manage(getManager())
                .subscribe(userAccountBean -> {
                    showActivity(MainActivity.class);
                    UserAccountManager.getInstance().login(userAccountBean);
                    Log.e(TAG, "rrrrrrrr " + userAccountBean.getAvatar().getFileUrl());
                    finish();
                });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }
}
