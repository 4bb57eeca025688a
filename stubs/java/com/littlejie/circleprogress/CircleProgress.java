// Stand-in for littlejie CircleProgress: a ring whose arc (a gradient of the given colours) shows value out of 100, with the value in the middle.
package com.littlejie.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgress extends View {
    private static final float MAX_VALUE = 100f;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int[] gradientColors = {Color.GREEN, Color.YELLOW, Color.RED};
    private float value;

    public CircleProgress(Context context) {
        this(context, null);
    }

    /**
     * Layout attributes are ignored here and the ring width, colours and text size are fixed,
     * whereas the library reads them from its styleable attributes.
     */
    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(10 * density);
        ringPaint.setColor(0xFFEEEEEE);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(10 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(36 * density);
        textPaint.setColor(0xFF333333);
    }

    public void setGradientColors(int[] colors) {
        gradientColors = colors.length == 1 ? new int[]{colors[0], colors[0]} : colors.clone();
        arcPaint.setShader(null);
        invalidate();
    }

    /**
     * Sets the value at once, whereas the library animates the arc toward the new value.
     */
    public void setValue(float value) {
        this.value = Math.max(0, Math.min(value, MAX_VALUE));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        arcPaint.setShader(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        if (arcPaint.getShader() == null) {
            arcPaint.setShader(new SweepGradient(oval.centerX(), oval.centerY(), gradientColors, null));
        }
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        canvas.save();
        canvas.rotate(-90, oval.centerX(), oval.centerY());
        canvas.drawArc(oval, 0, 360 * value / MAX_VALUE, false, arcPaint);
        canvas.restore();
        float baseline = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(Math.round(value)), oval.centerX(), baseline, textPaint);
    }
}
