/*
 * Source-only annotation holding the language codes "EN" and "ZH" as constants.
 */
package com.selviro.transceiver.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LanguageType {
    String EN = "EN";
    String ZH = "ZH";
}
