package com.selviro.transceiver.receiver.push;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.util.ActivityStack;

import cn.jpush.android.api.JPushInterface;

/**
 * Takes JPush custom messages (title = message type, message = text, extra = GroupPushBean JSON
 * for group events) and hands them to the screen on top.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
        Activity top = ActivityStack.getInstance().currentActivity();
        // Dropped when there is no title, or when the top screen is not a BaseActivity (or no
        // screen is open), since only BaseActivity has push.
        if (type == null || !(top instanceof BaseActivity)) {
            return;
        }
        String extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        // Any non-empty extra must be GroupPushBean JSON; otherwise Gson throws
        // JsonSyntaxException.
        Object obj = TextUtils.isEmpty(extra) ? null : new Gson().fromJson(extra, GroupPushBean.class);
        ((BaseActivity) top).push(type, intent.getStringExtra(JPushInterface.EXTRA_MESSAGE), obj);
    }
}
