package com.selviro.transceiver.util;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class ZMNormalUtil {

    /**
     * Greyscale filter, e.g. for the photo of an offline member.
     */
    public static ColorFilter getWhiteAndBlackColorFilter() {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 keeps brightness and drops colour.
        matrix.setSaturation(0);
        return new ColorMatrixColorFilter(matrix);
    }
}
