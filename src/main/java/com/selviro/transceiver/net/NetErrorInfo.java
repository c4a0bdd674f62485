/*
 * Turns a server result code, given as numeric text, into a user message. One overload returns the
 * localized text from the app's string resources and the other returns only the resource id. Both
 * parse the code to an int and switch over the same table of cases, which must be edited together
 * to stay in step. An empty or null code falls back to the message for 11012. A code with no case
 * yields null from the text overload and -1 from the id overload.
 */
package com.selviro.transceiver.net;

import android.content.Context;
import android.text.TextUtils;

import com.selviro.transceiver.MyApp;
import com.selviro.transceiver.R;

/**
 * Every code listed in one overload is listed in the other with the same resource, so a new code
 * needs a case added in both places.
 */
public class NetErrorInfo {

    /**
     * @Description: 获取异常消息
     */
    public static String getError(String code) {
        // Null and "" both count as empty here, so a reply with no code shows the 11012 message
        // instead of reaching the parse.
        if (TextUtils.isEmpty(code)) {
            return MyApp.getInstance().getString(R.string.net_error_11012);
        }
        // Integer.valueOf accepts a sign and leading zeros, so "070001" maps like "70001". Text
        // such as "abc" or " 1" throws NumberFormatException, and that exception propagates to the
        // caller.
        int exceptionCode = Integer.valueOf(code);
        // Stays null when no case matches; for example "-1", the value of NetConfig.Code.DEF,
        // parses to -1, matches nothing and returns null.
        String errStr = null;
        // Each case ends in break, so there is no fall-through and the order of cases does not
        // change the result.
        switch (exceptionCode) {
            // Even the success code 0, NetConfig.Code.SUCCESS, maps to a message of its own.
            case 0:
                //成功
                errStr = MyApp.getInstance().getString(R.string.net_error_0);
                break;
            case 1:
                errStr = MyApp.getInstance().getString(R.string.net_error_1);
                break;
            // 1XXXX 基础接口
            case 10000:
                errStr = MyApp.getInstance().getString(R.string.net_error_10000);
                break;
            case 10001:
                errStr = MyApp.getInstance().getString(R.string.net_error_10001);
                break;
            case 10002:
                errStr = MyApp.getInstance().getString(R.string.net_error_10002);
                break;
            case 10003:
                errStr = MyApp.getInstance().getString(R.string.net_error_10003);
                break;
            case 10004:
                errStr = MyApp.getInstance().getString(R.string.net_error_10004);
                break;
            case 10005:
                errStr = MyApp.getInstance().getString(R.string.net_error_10005);
                break;
            case 10006:
                errStr = MyApp.getInstance().getString(R.string.net_error_10006);
                break;
            case 10007:
                errStr = MyApp.getInstance().getString(R.string.net_error_10007);
                break;
            // 30000 is listed before 20000; since every case breaks, this order has no effect.
            case 30000:
                errStr = MyApp.getInstance().getString(R.string.net_error_30000);
                break;
            case 20000:
                errStr = MyApp.getInstance().getString(R.string.net_error_20000);
                break;
            //11XXXX 用户接口
            case 11001:
                errStr = MyApp.getInstance().getString(R.string.net_error_11001);
                break;
            case 11002:
                errStr = MyApp.getInstance().getString(R.string.net_error_11002);
                break;
            case 11003:
                errStr = MyApp.getInstance().getString(R.string.net_error_11003);
                break;
            case 11004:
                errStr = MyApp.getInstance().getString(R.string.net_error_11004);
                break;
            case 11005:
                errStr = MyApp.getInstance().getString(R.string.net_error_11005);
                break;
            case 11010:
                errStr = MyApp.getInstance().getString(R.string.net_error_11010);
                break;
            case 11007:
                errStr = MyApp.getInstance().getString(R.string.net_error_11007);
                break;
            case 11008:
                errStr = MyApp.getInstance().getString(R.string.net_error_11008);
                break;
            // 11009 and 11011 are the values NetConfig.Code names TOKEN_ERROR and UNLOGIN.
            case 11009:
                errStr = MyApp.getInstance().getString(R.string.net_error_11009);
                break;
            case 11011:
                errStr = MyApp.getInstance().getString(R.string.net_error_11011);
                break;
            case 11012:
                errStr = MyApp.getInstance().getString(R.string.net_error_11012);
                break;
            case 11014:
                errStr = MyApp.getInstance().getString(R.string.net_error_11014);
                break;
            case 11015:
                errStr = MyApp.getInstance().getString(R.string.net_error_11015);
                break;
            case 11016:
                errStr = MyApp.getInstance().getString(R.string.net_error_11016);
                break;
            // 7XXXX 家庭组相关
            case 70001:
                //用户没有家庭组
                errStr = MyApp.getInstance().getString(R.string.net_error_70001);
                break;
            case 70002:
                //该用户家庭组未激活
                errStr = MyApp.getInstance().getString(R.string.net_error_70002);
                break;
            case 70003:
                errStr = MyApp.getInstance().getString(R.string.net_error_70003);
                break;
            case 70004:
                errStr = MyApp.getInstance().getString(R.string.net_error_70004);
                break;
            case 70005:
                errStr = MyApp.getInstance().getString(R.string.net_error_70005);
                break;
            case 70006:
                errStr = MyApp.getInstance().getString(R.string.net_error_70006);
                break;
            // Codes 50000, 50001 and 60000 through 60002 close the table; anything outside it
            // leaves errStr null.
            case 50000:
                errStr = MyApp.getInstance().getString(R.string.net_error_50000);
                break;
            case 50001:
                errStr = MyApp.getInstance().getString(R.string.net_error_50001);
                break;
            case 60000:
                errStr = MyApp.getInstance().getString(R.string.net_error_60000);
                break;
            case 60001:
                errStr = MyApp.getInstance().getString(R.string.net_error_60001);
                break;
            case 60002:
                errStr = MyApp.getInstance().getString(R.string.net_error_60002);
                break;


        }


        // Callers must handle null for unmapped codes, for example "99999".
        return errStr;
    }


    /**
     * @Description: 获取异常消息id
     */
    public static int getError(Context mContext, String messageCode) {
        // Mirrors the text overload: an empty code yields the id of the 11012 message.
        if (TextUtils.isEmpty(messageCode)) {
            return R.string.net_error_11012;
        }
        // Parsed the same way as in the text overload, so the same non-numeric input throws
        // NumberFormatException here too.
        int exceptionCode = Integer.valueOf(messageCode);
        // -1 marks a code without a case; callers should test for it before resolving the id,
        // since getString throws for an id that names no resource.
        int errId = -1;
        switch (exceptionCode) {
            case 0:
                //成功
                errId = R.string.net_error_0;
                break;
            case 1:
                errId = R.string.net_error_1;
                break;
            // 1XXXX 基础接口
            case 10000:
                errId = R.string.net_error_10000;
                break;
            case 10001:
                errId = R.string.net_error_10001;
                break;
            case 10002:
                errId = R.string.net_error_10002;
                break;
            case 10003:
                errId = R.string.net_error_10003;
                break;
            case 10004:
                errId = R.string.net_error_10004;
                break;
            case 10005:
                errId = R.string.net_error_10005;
                break;
            case 10006:
                errId = R.string.net_error_10006;
                break;
            case 10007:
                errId = R.string.net_error_10007;
                break;
            case 30000:
                errId = R.string.net_error_30000;
                break;
            // As in the text overload, 20000 follows 30000 with no effect on the result.
            case 20000:
                errId = R.string.net_error_20000;
                break;
            //11XXXX 用户接口
            case 11001:
                errId = R.string.net_error_11001;
                break;
            case 11002:
                errId = R.string.net_error_11002;
                break;
            case 11003:
                errId = R.string.net_error_11003;
                break;
            case 11004:
                errId = R.string.net_error_11004;
                break;
            case 11005:
                errId = R.string.net_error_11005;
                break;
            // 11010 sits before 11007 and 11008; with each case breaking, lookups are unaffected.
            case 11010:
                errId = R.string.net_error_11010;
                break;
            case 11007:
                errId = R.string.net_error_11007;
                break;
            case 11008:
                errId = R.string.net_error_11008;
                break;
            case 11009:
                errId = R.string.net_error_11009;
                break;
            case 11011:
                errId = R.string.net_error_11011;
                break;
            case 11012:
                errId = R.string.net_error_11012;
                break;
            case 11014:
                errId = R.string.net_error_11014;
                break;
            case 11015:
                errId = R.string.net_error_11015;
                break;
            case 11016:
                errId = R.string.net_error_11016;
                break;
            // 7XXXX 家庭组相关
            case 70001:
                //用户没有家庭组
                errId = R.string.net_error_70001;
                break;
            case 70002:
                //该用户家庭组未激活
                errId = R.string.net_error_70002;
                break;
            case 70003:
                errId = R.string.net_error_70003;
                break;
            case 70004:
                errId = R.string.net_error_70004;
                break;
            case 70005:
                errId = R.string.net_error_70005;
                break;
            case 70006:
                errId = R.string.net_error_70006;
                break;
            // Same closing run as the text overload: 50000, 50001 and 60000 through 60002.
            case 50000:
                errId = R.string.net_error_50000;
                break;
            case 50001:
                errId = R.string.net_error_50001;
                break;
            case 60000:
                errId = R.string.net_error_60000;
                break;
            case 60001:
                errId = R.string.net_error_60001;
                break;
            case 60002:
                errId = R.string.net_error_60002;
                break;


        }


        // Returns a resource id usable with getString, or -1 when the code has no case.
        return errId;
    }
}
