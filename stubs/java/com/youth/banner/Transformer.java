// Stand-in for com.youth.banner 1.4.x (not served here): Transformer, only DepthPage (as a PageTransformer instance).
package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

public class Transformer {

    private static final float MIN_SCALE = 0.75f;

    /** The page moving out slides left as usual; the page coming in fades and grows from behind. */
    public static final ViewPager.PageTransformer DepthPage = (view, position) -> {
        if (position <= 0 || position > 1) {
            view.setAlpha(position < -1 || position > 1 ? 0f : 1f);
            view.setTranslationX(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);
        } else {
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            view.setAlpha(1 - position);
            view.setTranslationX(view.getWidth() * -position);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    };
}
