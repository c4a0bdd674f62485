/*
 * Reports screen, action bar, status bar and navigation bar sizes in pixels. Each size is computed
 * once and kept in a static field for the life of the process. Later calls return the cached value
 * even if the context, orientation or display changes.
 */
package com.selviro.transceiver.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.selviro.transceiver.MyApp;

/**
 * <p>获取屏幕信息相关</p>
 */
public class ScreenParameterHelper {
    private ScreenParameterHelper() {
    }

    private static int mActionBarSize = -1;

    public static int getActionBarSize(Context context) {
        // -1 means not yet resolved. If the theme has no actionBarSize the field stays -1, so the
        // lookup repeats on each call and keeps returning -1.
        if (mActionBarSize == -1) {
            TypedValue value = new TypedValue();
            if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
                // Converts the theme dimension to pixels using the current display density.
                int px = TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
                mActionBarSize = px;
            } else {
                mActionBarSize = -1;
            }
        }

        return mActionBarSize;
    }


    private static Point mPoint;

    public static Point getScreenPoint() {
        if (mPoint == null) {
            // Uses the application context and the default display as it was at the first call;
            // later rotation does not update the cached point.
            mPoint = new Point();
            Context context = MyApp.getInstance();
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display defaultDisplay = manager.getDefaultDisplay();
            defaultDisplay.getSize(mPoint);
        }
        return mPoint;
    }

    public static int getScreenWidth() {
        return getScreenPoint().x;
    }

    public static int getScreenHeight() {
        return getScreenPoint().y;
    }

    private static int mStatusBarHeight = -1;

    public static int getStatusBarHeight(Context context) {
        if (mStatusBarHeight == -1) {
            Resources resources = context.getResources();
            // Looked up by name in the platform resources; if the name is absent the id is 0, and
            // getDimensionPixelSize throws Resources.NotFoundException.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            mStatusBarHeight = resources.getDimensionPixelSize(resourceId);
        }

        return mStatusBarHeight;
    }

    private static int mNavigationBarHeight = -1;

    public static int getNavigationHeight(Context context) {
        if (mNavigationBarHeight == -1) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            // The value comes from resources alone, not from whether a navigation bar is actually
            // shown.
            mNavigationBarHeight = res.getDimensionPixelSize(resourceId);
        }

        return mNavigationBarHeight;
    }
}
