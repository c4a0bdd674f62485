package com.selviro.transceiver.glideUtil;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.selviro.transceiver.helper.ImageHelper;

/**
 * Static image helpers; both delegate to ImageHelper.
 */
public class ImageUtils {

    /**
     * Round avatar from a url or a local file path.
     */
    public static void loadHead(Context context, String url, ImageView iv) {
        ImageHelper.loadAvatar(iv, url);
    }

    /**
     * placeholderResId shows while loading and when url is missing or fails.
     */
    public static void showImage(Context context, ImageView iv, String url, int placeholderResId) {
        ImageHelper.load(iv, url, new RequestOptions().placeholder(placeholderResId).error(placeholderResId));
    }
}
