/*
 * Draws a vertical strip of letters, one equal-height row per entry, and turns touches into the
 * letter under the finger. onMeasure splits the measured height evenly across the words array.
 * onDraw and onTouchEvent both depend on that row height: a touch at y selects row y / itemHeight,
 * that row is drawn with a filled circle and white text, and its word goes to the listener.
 */
package com.selviro.transceiver.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selviro.transceiver.R;

public class MyFriendListView extends View {
    private String[] words = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private int itemWidth;
    private int itemHeight;
    private Paint bgPaint;
    private Paint wordsPaint;
    /**
     * Index of the highlighted row. It can fall outside the array after a drag past either end,
     * and then no row is highlighted.
     */
    private int touchIndex = 0;

    public MyFriendListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public MyFriendListView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MyFriendListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        itemWidth = getMeasuredWidth();
        // One row per letter: the default 27, or as many as setWords gives.
        itemHeight = getMeasuredHeight() / words.length;
    }

    /**
     * The array must hold at least one entry, since onMeasure divides the height by its length;
     * requestLayout makes onMeasure recompute the row height, while touchIndex is kept as is.
     */
    public void setWords(String[] words) {
        this.words = words;
        requestLayout();
        postInvalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bgPaint = new Paint();
        bgPaint.setColor(getResources().getColor(R.color.bt_red));
        wordsPaint = new Paint();
        for (int i = 0; i < words.length; i++) {
            if (touchIndex == i) {
                //在选中的索引处画圆点背景
                canvas.drawCircle(itemWidth / 2, itemHeight / 2 + itemHeight * i, 23, bgPaint);

                wordsPaint.setColor(Color.WHITE);
            } else {
                wordsPaint.setColor(Color.GRAY);

            }
            Rect bounds = new Rect();
            // Bounds come from only the first character, measured at the size it is drawn in.
            wordsPaint.setTextSize(16);

            wordsPaint.getTextBounds(words[i], 0, 1, bounds);

            int textWidth = bounds.width();
            int textHeight = bounds.height();

            // Example: width 40, row height 20 and a glyph 10 wide and 12 tall in row 2 give x =
            // 20 - 5 = 15 and baseline y = 10 + 40 + 6 = 56, which centres the glyph in its row.
            float wordsX = itemWidth / 2 - textWidth / 2;
            float wordsY = itemHeight / 2 + itemHeight * i + textHeight / 2;
            canvas.drawText(words[i], wordsX, wordsY, wordsPaint);

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                //获取当前点击位置在哪一个item中
                int index = (int) (event.getY() / itemHeight);      //因为最后计算完每一项是float，所以这里要转成int
                if (index != touchIndex) {

                    touchIndex = index;
                }
                // Example: height 540 over 27 rows gives 20 px rows, so a touch at y = 65 selects
                // index 3, "C". A drag below the last row, or more than a row above the top, gives
                // an out-of-range index, which this check keeps from the listener.
                if (listener != null && touchIndex >= 0 && touchIndex <= words.length - 1) {
                    listener.wordsChange(words[touchIndex]);
                }
                invalidate();   //会重新画图
                break;
            // Lifting the finger leaves the last highlight in place; returning true for every
            // action keeps later MOVE and UP events coming here.
            case MotionEvent.ACTION_UP:
                break;
        }

        return true;

    }

    private onWordsChangeListener listener;

    public void setOnWordsChangeListener(onWordsChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 自定义回调接口
     */
    public interface onWordsChangeListener {
        void wordsChange(String words);
    }

    /**
     * The first entry equal to val becomes the highlight without calling the listener; if none
     * matches, nothing changes.
     */
    public void setTouchIndex(String val) {
        for (int i = 0; i < words.length; i++) {
            if (words[i].equals(val)) {
                touchIndex = i;
                invalidate();
                break;
            }

        }
    }
}
