/*
 * Passes the launching intent to MyApp.api with itself as the handler, then finishes straight away
 * without any screen of its own. Only sign-in responses are forwarded to WxLoginUtils.
 */
package com.selviro.transceiver.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.selviro.transceiver.MyApp;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat's callback screen (its package must be applicationId.wxapi): hands a sign-in answer to
 * WxLoginUtils and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other response type is dropped.
        if (resp instanceof SendAuth.Resp) {
            WxLoginUtils.getInstance().onResp((SendAuth.Resp) resp);
        }
    }
}
