/*
 * Source-only annotation holding string constants that name three third-party account providers.
 */
package com.selviro.transceiver.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ThiredEnums {
    String FACEBOOK = "FACEBOOK";
    String WECHAT = "WECHAT";
    String GOOGLE = "GOOGLE";
}
