/*
 * Clips the canvas to a rounded rectangle of the view bounds before ImageView draws, so only the
 * image content gets rounded corners. The background is drawn before onDraw and is not clipped.
 */
package com.selviro.transceiver.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView with rounded corners (radius 10dp).
 */
public class RoundImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final float radius;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 10dp to pixels; at density 3.0 the radius is 30 px.
        radius = 10 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw, so a change of size between frames is followed.
        path.reset();
        path.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
