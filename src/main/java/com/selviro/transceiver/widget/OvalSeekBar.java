/*
 * Draws a circular progress ring: a grey full circle as the track, a round-capped arc coloured by
 * a sweep gradient starting at the top, and the progress value as text in the centre. The
 * three-argument constructor reads the ring width and initial progress from XML attributes before
 * building the paints, because initPaint copies mFrameWidth into the strokes. onMeasure forces a
 * square, which onDraw requires. setmProgress stores a new value and asks for a redraw.
 */
package com.selviro.transceiver.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.selviro.transceiver.R;
import com.selviro.transceiver.util.SizeConvertUtil;

import java.text.DecimalFormat;

public class OvalSeekBar extends View {

    Paint paintBg;
    Paint paintText;
    Paint paintProgress;
    private int width;
    private int height;
    float radius;
    float mFrameWidth;
    /**
     * onDraw sweeps 3 degrees per unit, so 100 gives a 300 degree arc and 120 a full circle.
     */
    float mProgress;


    public OvalSeekBar(Context context) {
        super(context);
        initPaint();
    }

    public OvalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaint() {
        paintBg = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBg.setStyle(Paint.Style.STROKE);
        // Paints read mFrameWidth here, so the constructors without attributes use a zero stroke
        // width.
        paintBg.setStrokeWidth(mFrameWidth);
        paintBg.setColor(getColor(R.color.gray));

        paintProgress = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintProgress.setStyle(Paint.Style.STROKE);
        paintProgress.setStrokeWidth(mFrameWidth);
        paintProgress.setStrokeCap(Paint.Cap.ROUND);
        paintProgress.setColor(getColor(R.color.bt_red));

        paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintText.setStyle(Paint.Style.FILL);
        paintText.setStrokeWidth(20);
        paintText.setColor(getColor(R.color.bt_red));
        paintText.setFakeBoldText(true);
        paintText.setTextSize(90);
    }

    public int getColor(int resId) {
        return getResources().getColor(resId);
    }

    public OvalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OvalSeekBar, defStyleAttr, 0);
        // Progress defaults to 100 and stroke width to 20dp.
        mProgress = ta.getFloat(R.styleable.OvalSeekBar_ovalProgress, 100);
        // getDimension already returns pixels; only the default is converted from dp.
        mFrameWidth = ta.getDimension(R.styleable.OvalSeekBar_ovalFrameWidth, SizeConvertUtil.dpTopx(context, 20));
        ta.recycle();
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The ring is drawn in a square: the smaller side gives its size.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        width = getMeasuredWidth();
        radius = width / 2;
        /**
         * 角度 = (180 * 环宽) / (Π * (圆半径 * 2 - 环宽))
         */
        float angle = (float) (180 * mFrameWidth / (Math.PI * (radius * 2 - mFrameWidth)));//设置偏移角度


        height = getMeasuredHeight();

        final RectF rectF = new RectF();
        // Insetting by half the stroke keeps the whole stroke inside the view; bottom uses width
        // because onMeasure keeps the view square.
        rectF.left = mFrameWidth / 2;
        rectF.top = mFrameWidth / 2;
        rectF.right = width - mFrameWidth / 2;
        rectF.bottom = width - mFrameWidth / 2;
        if (width == height) {
            float scale = 1f * mProgress;
            Matrix matrix = new Matrix();
            // Turning the gradient by −90 − angle puts its colour seam at the top, just behind the
            // start cap, so that cap is drawn in the first colour.
            matrix.setRotate(-90 - angle, radius, radius);//以圆心为旋转中心
            // 创建一个扫描的渲染
            SweepGradient sweepGradient = new SweepGradient(radius, radius, Color.parseColor("#2196F3"), Color.parseColor("#E91E63"));
            sweepGradient.setLocalMatrix(matrix);

            Rect txtRect = new Rect();
            paintText.getTextBounds(float2String(mProgress), 0, float2String(mProgress).length(), txtRect);

            // The text is centred on its measured bounds and then moved left by a further half
            // ring width; its baseline sits half the text height below the centre.
            canvas.drawText(float2String(mProgress),radius - txtRect.width()/2 - mFrameWidth/2, radius + txtRect.height()/2, paintText);
            canvas.drawCircle(radius, radius, radius - mFrameWidth / 2, paintBg);

            paintProgress.setShader(sweepGradient);
            // The arc starts at the top (−90 degrees) and runs clockwise for scale × 3 degrees.
            canvas.drawArc(rectF, -90, scale * 3, false, paintProgress);
        } else {
            // onMeasure keeps the view square, so this is not reached.
            throw new IllegalArgumentException("width must be equal to height!");
        }
    }

    public float getmProgress() {
        return mProgress;
    }

    /**
     * postInvalidate schedules the redraw on the UI thread, so this may be called from another
     * thread; the value is not clamped.
     */
    public void setmProgress(float mProgress) {
        this.mProgress = mProgress;
        postInvalidate();
    }

    /**
     * The pattern keeps one or two fraction digits with the default locale's separator, so 100
     * shows as "100.0" and 33.333 as "33.33".
     */
    public String float2String(float f) {
        DecimalFormat decimalFormat = new DecimalFormat("###0.0#");
        return decimalFormat.format(f);
    }
}
