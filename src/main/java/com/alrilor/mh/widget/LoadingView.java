/*
 * Draws a looping animation of concentric rings that grow from the centre and fade as they expand.
 * startAnim drives a phase from 0 to 1 with a 2-second linear ValueAnimator that repeats forever,
 * and each update invalidates the view. onDraw paints three rings, each offset from the next by a
 * third of a cycle. endAnim, also called on detach, cancels the animator and clears it, after
 * which onDraw draws nothing.
 */
package com.alrilor.mh.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Waiting animation of the SOS countdown: rings spreading out from the centre and fading.
 */
public class LoadingView extends View {
    private static final int RINGS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 3 dp, converted to pixels with the screen density.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFFE8453C);
    }

    public void startAnim() {
        // Ending first keeps a second call from leaving an older animator running beside the new
        // one.
        endAnim();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                phase = (Float) a.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void endAnim() {
        if (animator != null) {
            animator.cancel();
            // Nulling the field is what stops onDraw from drawing, since cancel alone leaves phase
            // at its last value.
            animator = null;
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the endless animator from invalidating a view that is no
        // longer on screen.
        endAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animator == null) {
            return;
        }
        // The largest radius is half the shorter side minus the stroke width, which keeps the
        // stroke inside the view.
        float max = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        for (int i = 0; i < RINGS; i++) {
            // Rings are a third of a cycle apart and wrap with % 1; e.g. at phase 0.5 they sit at
            // 0.5, 0.833 and 0.167 of the largest radius.
            float p = (phase + (float) i / RINGS) % 1f;
            // Alpha falls linearly from 255 at the centre to 0 at full radius; e.g. p = 0.5 gives
            // 127.
            paint.setAlpha((int) (255 * (1 - p)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * p, paint);
        }
    }
}
