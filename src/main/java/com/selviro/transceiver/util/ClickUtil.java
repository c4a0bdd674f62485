package com.selviro.transceiver.util;

public class ClickUtil {

    private static final long MIN_INTERVAL = 500;

    /**
     * Static and shared, so a click anywhere blocks clicks on every button for the next 500 ms.
     */
    private static long lastClickTime;

    /**
     * True when called again within MIN_INTERVAL ms of the last accepted click.
     */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
