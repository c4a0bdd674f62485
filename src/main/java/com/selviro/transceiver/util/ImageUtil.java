package com.selviro.transceiver.util;

import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageUtil {

    /**
     * Downloads an image; blocking, so call it off the main thread. Null on any failure.
     */
    public static Drawable getImageNetwork(String url) {
        // A malformed url raises MalformedURLException, an IOException, so it also gives null.
        try (InputStream in = new URL(url).openStream()) {
            return Drawable.createFromStream(in, null);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
