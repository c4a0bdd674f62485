/*
 * Plain string constants, one for each supported login kind.
 */
package com.selviro.transceiver.enums;

public class LOGIN_TYPE {
    //邮箱登录
    public static final String EMAIL = "Email";
    //微信登录
    public static final String WX = "WX";
}
