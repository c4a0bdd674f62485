/*
 * A process-wide singleton that holds one WxLogin receiver. The login screen registers it, and
 * WXEntryActivity routes the sign-in answer through onResp.
 */
package com.selviro.transceiver.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Passes the WeChat sign-in answer from WXEntryActivity to the login screen.
 */
public class WxLoginUtils {
    private static final WxLoginUtils INSTANCE = new WxLoginUtils();

    /**
     * Holds one receiver at a time; setting a new one replaces the old, and this class never
     * clears it.
     */
    private WxLogin mWxLogin;

    public static WxLoginUtils getInstance() {
        return INSTANCE;
    }

    public void setWxLogin(WxLogin wxLogin) {
        mWxLogin = wxLogin;
    }

    public void onResp(SendAuth.Resp resp) {
        if (mWxLogin == null) {
            // With no receiver set, the answer is dropped.
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Any errCode other than ERR_OK, a user cancel among them, goes to loginFail with no
            // code.
            mWxLogin.loginSuccess(resp.code);
        } else {
            mWxLogin.loginFail();
        }
    }

    public interface WxLogin {
        void loginSuccess(String code);

        void loginFail();
    }
}
