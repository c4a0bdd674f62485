/*
 * Converts dp to pixels using the screen density; e.g. 10 dp on a density 2.0 screen gives 20 px.
 */
package com.selviro.transceiver.util;

import android.content.Context;
import android.util.TypedValue;

public class SizeConvertUtil {

    public static float dpTopx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
