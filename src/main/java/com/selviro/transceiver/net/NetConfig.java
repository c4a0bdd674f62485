/*
 * Holds network settings as statics: the server base URL with a system-property override, paging
 * defaults, timeout values, query-parameter names, server result codes and Y/N flag strings, plus
 * a process-wide isLocation switch read and written through its accessors.
 */
package com.selviro.transceiver.net;

public class NetConfig {

    private static boolean isLocation;

    public static boolean isLocation() {
        return isLocation;
    }

    public static void setIsLocation(boolean isLocation) {
        NetConfig.isLocation = isLocation;
    }

    /**
     * Ends with a slash; an override must too, since Retrofit's builder rejects a base URL whose
     * path lacks a trailing slash.
     */
    private static final String BASE_URL = "https://api.transceiver.example:8080/WalkieTalkie/";


    /**
     * Paging starts at page 1 and asks for 20 rows per page.
     */
    public static final int PAGE_ROWS = 20;
    public static final int PAGE_FIRST = 1;

    /**
     * 60 * 1000 * 3 evaluates to 180000; the write and read values match it.
     */
    static final int CONNECT_TIMEOUT = 60 * 1000 * 3;
    static final int READ_TIMEOUT = 60 * 1000 * 3;
    static final int WRITE_TIMEOUT = 60 * 1000 * 3;

    static String getBaseUrl() {
        // transceiver.baseUrl points the app at another server (the stand-in one in tests and tries)
        return System.getProperty("transceiver.baseUrl", BASE_URL);
    }

    /**
     * 请求参数
     */
    public class Parameter {
        /**
         * ApiRetrofit uses this name as the query key that carries the session token.
         */
        public static final String TOKEN = "token";
        public static final String LANGUAGE = "accept-language";

    }

    /**
     * Codes are kept as strings, so they are matched with equals against the server's code text;
     * CANNOT_GET_DEF_FAMILY holds the same value as NetErrorCode.ERROR_NOT_EXIT.
     */
    public class Code {
        //成功
        public static final String SUCCESS = "0";
        //失败
        public static final String DEF = "-1";
        //设备无法获得默认群组
        public static final String CANNOT_GET_DEF_FAMILY = "70001";
        //需要重新验证
        public static final String TOKEN_ERROR = "11009";
        //未登录
        public static final String UNLOGIN = "11011";
    }

    public class Str {
        public static final String YES = "Y";
        public static final String NO = "N";
        public static final String SPLIT = ",";
    }
}
