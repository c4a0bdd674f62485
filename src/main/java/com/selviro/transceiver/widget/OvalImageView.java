package com.selviro.transceiver.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView clipped to the oval (a circle when square) of its bounds, for head photos.
 */
public class OvalImageView extends AppCompatImageView {

    private final Path path = new Path();

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt from the current size on every draw, so the clip follows resizes without a new
        // Path.
        path.reset();
        path.addOval(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // Clipping before super.onDraw cuts the image itself to the oval.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
