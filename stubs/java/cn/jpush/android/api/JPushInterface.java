// Stand-in for the JPush Android client (cn.jpush.android.api, not served here): the registration id and the
// intent names a push receiver reads. The push service itself is not rebuilt.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";

    private static final String TAG = "JPush";
    private static final String KEY_ID = "registration_id";
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /** Registers this install: a random id, made once and kept. */
    public static void init(Context context) {
        SharedPreferences sp = prefs(context);
        if (!sp.contains(KEY_ID)) {
            // Made locally at once; JPush gets the id from its server later.
            sp.edit().putString(KEY_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
        if (debug) {
            Log.d(TAG, "registration id " + sp.getString(KEY_ID, ""));
        }
    }

    /** Empty until init has registered, as in JPush. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_ID, "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }
}
