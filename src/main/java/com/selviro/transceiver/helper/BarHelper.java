/*
 * Gives an activity a colored or translucent status bar in three steps. First the window is set to
 * draw under the status bar. Then a fake view of status-bar height is placed in the content frame
 * and painted with the chosen color. Finally the first content child is optionally padded down so
 * it does not sit beneath the bar. The public setters are presets over setupStatusBar that differ
 * in color, alpha and whether content extends under the bar, and all of them pass the static
 * mAutoFits switch. Separate methods set icon darkness through system UI flags or through
 * reflected vendor window fields.
 */
package com.selviro.transceiver.helper;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.drawerlayout.widget.DrawerLayout;

import com.selviro.transceiver.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * <p>沉浸式状态栏 </p>
 * <p>状态栏处理只会改动content下的子布局(childview)。</p>
 */
public class BarHelper {
    private BarHelper() {
    }

    /**
     * Black at alpha 0x7f, roughly half opacity, used when no color is given.
     */
    private static final int DEFAULT_TRANSLUCENT_COLOR = 0x7f000000;
    /**
     * Darkening amount out of 255 passed to calculateStatusColor; 60 scales each channel by about
     * 0.76.
     */
    private final static int DEFAULT_STATUS_BAR_ALPHA = 60;
    /**
     * Holds the fake bar's id once one has been created; it is static, so all activities share it.
     */
    private static int mFakeStatusBarId;
    //全局自动控制
    private static boolean mAutoFits = true;

    public static boolean ismAutoFits() {
        return mAutoFits;
    }

    /**
     * Affects only later preset calls; layouts that were already padded keep their padding.
     */
    public static void setAutoFits(boolean mAutoFits) {
        BarHelper.mAutoFits = mAutoFits;
    }

    public static void setTranslucentStatusBar(Activity activity) {
        setupStatusBar(activity, DEFAULT_TRANSLUCENT_COLOR, 0, false, false, mAutoFits);
    }

    public static void setColorStatusBar(Activity activity, int statusColor) {
        setupStatusBar(activity, statusColor, 0, false, false, mAutoFits);
    }


    public static void setTranslucentStatusBar(Activity activity, int statusColor) {
        setupStatusBar(activity, statusColor, DEFAULT_STATUS_BAR_ALPHA, false, false, mAutoFits);
    }

    public static void setTranslucentStatusBar(Activity activity, int topColor, int alpha) {
        setupStatusBar(activity, topColor, alpha, false, false, mAutoFits);
    }

    public static void setTranslucentExtendedStatusBar(Activity activity) {
        setupStatusBar(activity, DEFAULT_TRANSLUCENT_COLOR, 0, true, false, mAutoFits);
    }

    public static void setTransparentExtendedStatusBar(Activity activity) {
        setupStatusBar(activity, Color.TRANSPARENT, 0, true, false, mAutoFits);
    }

    public static void setTranslucentExtendedStatusBar(Activity activity, int statusColor) {
        setupStatusBar(activity, statusColor, 0, true, false, mAutoFits);
    }

    public static void setTranslucentExtendedStatusBar(Activity activity, int statusColor, int alpha) {
        setupStatusBar(activity, statusColor, alpha, true, false, mAutoFits);
    }

    public static void setupStatusBar(Activity activity, int color, int alpha, boolean isTranslucentStatusBar, boolean isTranslucentNavigation, boolean autoFit) {
        // Before KitKat the method leaves the window untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            return;

        //1、半透明状态栏
        translucentStatusBar(activity, isTranslucentNavigation);

        //2、添加fakeView
        int statusColor = calculateStatusColor(color, alpha);
        // Runs after the window flags are set, so the view fills the area the window now draws
        // under the bar; on repeat calls the existing view is only recolored.
        addFakeStatusView(activity, statusColor);

        //3、使用者可以选择是否让布局自动适配状态栏高度
        ViewGroup topLayout = activity.findViewById(android.R.id.content);
        // Child 0 is the layout set by setContentView, because the fake view is appended after it,
        // so setContentView must be called before this method.
        View root = topLayout.getChildAt(0);
        if (root != null && autoFit)
            fitsView(root, isTranslucentStatusBar);
    }

    private static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        // From Lollipop the window draws its own bar background, made transparent so the fake view
        // shows through; older windows get the translucent flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            //requst translucentstatusbar
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The translucent flags are cleared because they would override the transparent status
            // bar color set below.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // LAYOUT_FULLSCREEN lets content start under the status bar, and the navigation flag
            // also extends it under the navigation bar when requested.
            int visible = hideStatusBarBackground ?
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN :
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(visible);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (hideStatusBarBackground) {
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            }
            activity.getWindow().setAttributes(attributes);
        }

    }

    private static void fitsView(View root, boolean extendStatusBar) {
        if (root instanceof DrawerLayout) {
            // DrawerLayout receives the fitsSystemWindows flag instead of padding.
            root.setFitsSystemWindows(!extendStatusBar);
        } else {
            // Without extension the padding equals the status bar height, pushing content below
            // the fake view; left, right and bottom padding are reset to 0 in both cases.
            int paddingTop = extendStatusBar ? 0 : ScreenParameterHelper.getStatusBarHeight(root.getContext());
            root.setPadding(0, paddingTop, 0, 0);
        }

        if (root instanceof ViewGroup) {
            //不对padding进行裁剪
            ((ViewGroup) root).setClipToPadding(false);
        }
    }


    private static void addFakeStatusView(Activity activity, int color) {
        ViewGroup topLayout = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View fakeView = topLayout.findViewById(mFakeStatusBarId);
        if (fakeView == null) {
            fakeView = new View(activity);
            // The id is stored so that later calls on any activity find and reuse this view.
            mFakeStatusBarId = R.id.id_status_fake_bar;
            fakeView.setId(R.id.id_status_fake_bar);
            int statusHeight = ScreenParameterHelper.getStatusBarHeight(activity);
            // Full width and exactly one status bar high; it is added last, so it draws over the
            // top of the content frame.
            ViewHelper.setLayoutParams(fakeView, ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
            topLayout.addView(fakeView);
        }
        fakeView.setBackgroundColor(color);
    }

    public static void setStatusBarMode(Activity activity, boolean darkIcons) {
        if (darkIcons) {
            // LIGHT_STATUS_BAR is the flag that gives dark icons; this branch also drops
            // LAYOUT_STABLE.
            activity.getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // Light icons: LAYOUT_STABLE is kept alongside LAYOUT_FULLSCREEN. Both branches
            // replace every flag set earlier, including the hide-navigation flag from
            // translucentStatusBar.
            activity.getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public static boolean setMIUIStatusBarLightMode(Window window, boolean isLightMode) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                // Looked up by name because the class exists only on some vendor builds; where it
                // is missing the lookup throws and the method returns false.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (isLightMode) {
                    // Passing the flag as both value and mask sets it; passing 0 with the same
                    // mask clears it.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 设置魅族状态栏是否为黑色字体图标
     */
    public static boolean setMeizuStatusBarDarkIcon(Window window, boolean isBlackText) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // The fields are read reflectively, and on builds without them getDeclaredField
                // throws and the method returns false.
                Field darkIconFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkIconFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // Static field, so no instance is passed.
                int bit = darkIconFlag.getInt(null);
                int value = meizuFlags.getInt(layoutParams);
                if (isBlackText) {
                    // Sets or clears only this bit and leaves the other vendor flag bits
                    // unchanged.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(layoutParams, value);
                // Reapplying the attributes is what makes the window pick up the changed flags.
                window.setAttributes(layoutParams);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private static int calculateStatusColor(int color, int alpha) {
        // Zero alpha returns the color untouched, with its own alpha channel; any other alpha
        // produces an opaque color.
        if (alpha == 0) {
            return color;
        }
        // Each channel is scaled toward black. With alpha 60, a = 1 - 60/255 ≈ 0.765, so red 200
        // becomes (int)(153.0 + 0.5) = 153.
        float a = 1 - alpha / 255f;
        int red = color >> 16 & 0xff;
        int green = color >> 8 & 0xff;
        int blue = color & 0xff;
        red = (int) (red * a + 0.5f);
        green = (int) (green * a + 0.5f);
        blue = (int) (blue * a + 0.5f);
        // Alpha is forced to 0xff, so the alpha of the input color is dropped.
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }

}
