package com.selviro.transceiver.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.selviro.transceiver.helper.SPHelper;
import com.selviro.transceiver.ui.home.view.MainActivity;

import java.util.Locale;

/**
 * App language: 0 = Chinese, 1 = English, kept in SharedPreferences.
 */
public class LanguageUtil {

    private static final String KEY_LANGUAGE = "language_setting";

    /**
     * The kept setting; before any choice, the system language decides.
     */
    public static int getLanguageSetting() {
        // Reads the device locale, not the app's, which applyLanguage may already have changed.
        String system = Resources.getSystem().getConfiguration().locale.getLanguage();
        // Any system language other than Chinese defaults to English.
        return SPHelper.get(KEY_LANGUAGE, "zh".equals(system) ? 0 : 1);
    }

    public static void setLanguageSetting(int setting) {
        SPHelper.put(KEY_LANGUAGE, setting);
    }

    /**
     * Puts the kept language into the resources of context; call it in onCreate before
     * setContentView (activities) and in the Application's onCreate.
     */
    public static void applyLanguage(Context context) {
        Locale locale = getLanguageSetting() == 0 ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
        // Also made the default, so code that formats with the default locale follows the choice.
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(locale);
        // Changes this Resources in place; later getString calls through it use the new locale.
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /**
     * Applies the kept language and restarts the app at the home screen, so every screen reloads
     * its texts.
     */
    public static void setLanguageActivity(Activity activity) {
        // Applied to the application context so the screens the restart creates start from it.
        applyLanguage(activity.getApplicationContext());
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TASK finishes every open screen, so none keeps texts in the old language.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
