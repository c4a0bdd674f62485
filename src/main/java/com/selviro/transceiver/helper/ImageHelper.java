/*
 * Loads images into ImageViews with Glide and always center-crops them first; avatars also get
 * rounded corners. Each overload ends in load with RequestOptions, and Glide.with(iv) ties the
 * request to the view's lifecycle.
 */
package com.selviro.transceiver.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class ImageHelper {
    private static final String FILE_PROVIDER = "com.selviro.transceiver.fileprovider";

    public static void loadAvatar(ImageView iv, Object res) {
        // The radius is in pixels of the cropped bitmap, so bitmaps up to 180 pixels wide come out
        // circular.
        loadWithOption(iv, res, new RoundedCorners(90));
    }

    public static void loadWithOption(ImageView iv, Object res, Transformation<Bitmap> options) {
        // CenterCrop runs before the extra transformation, so the corners are cut from the
        // already-cropped bitmap.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CenterCrop(), options);
        load(iv, res, requestOptions);
    }

    public static void load(ImageView iv, Object res) {
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        load(iv, res, requestOptions);
    }

    public static void load(ImageView iv, Object res, RequestOptions requestOptions) {
        Glide.with(iv)
                .load(res)
                .apply(requestOptions)
                .into(iv);
    }

    public static void chosePhoto(Activity activity, int maxChoseSize, int requestCode) {
    }

    public static void takePhoto() {
    }
}
