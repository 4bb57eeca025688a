/*
 * Three matrices drive the image. baseMatrix fits the image into the view, suppMatrix holds the
 * user's zoom and pan, and drawMatrix is the two combined and given to the view. Pinch, double tap
 * and drag only change suppMatrix and then call apply, which keeps the image centred or
 * edge-aligned. update recomputes the fit and clears the user transform whenever the image or the
 * view size changes.
 */
package mh.alrilor.com.hyphenate.easeui.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Zoom and pan for an ImageView: the image starts fitted to the view; pinch zooms (1x..3x),
 * double tap toggles 2x, drag pans within the image, a single tap on the image is reported.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaler;
    private OnPhotoTapListener tapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaler = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamp the factor so the scale lands exactly on a bound, e.g. scale 2.8 times
                // factor 1.2 is 3.36, so the factor becomes 3/2.8 and the scale becomes 3.
                float target = getScale() * factor;
                if (target > MAX_SCALE) {
                    factor = MAX_SCALE / getScale();
                } else if (target < MIN_SCALE) {
                    factor = MIN_SCALE / getScale();
                }
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestures = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF r = getDisplayRect();
                if (tapListener != null && r != null && r.contains(e.getX(), e.getY())) {
                    tapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
                            (e.getX() - r.left) / r.width(), (e.getY() - r.top) / r.height());
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 2x, animate to 2x at the tap point; at 2x or above, including 3x, go back
                // to the fitted size.
                zoomTo(getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Drags are ignored during a pinch, so the two gestures never move the image
                // together.
                if (scaler.isInProgress()) {
                    return false;
                }
                // The scroll distances are the previous position minus the current one, hence the
                // negation.
                suppMatrix.postTranslate(-dx, -dy);
                apply();
                // When the image is zoomed, the parent is told not to steal the drag, so it pans
                // the image instead of scrolling the parent.
                if (getScale() > MIN_SCALE && PhotoViewAttacher.this.imageView.getParent() != null) {
                    PhotoViewAttacher.this.imageView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        tapListener = listener;
    }

    public void update() {
        Drawable d = imageView.getDrawable();
        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        // If there is no drawable or either size is zero, baseMatrix stays identity.
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        // Clearing suppMatrix drops any zoom, so a new image or a resize always starts fitted.
        suppMatrix.reset();
        apply();
    }

    public float getScale() {
        suppMatrix.getValues(values);
        // The scale is read from suppMatrix alone, so 1 means the fitted size regardless of the
        // image's pixel size.
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaler.onTouchEvent(event);
        gestures.onTouchEvent(event);
        // Every event is consumed, so the view always receives the rest of each gesture.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
        // Only a size change refits; a layout that only moves the view keeps the current zoom.
        if (r - l != or - ol || b - t != ob - ot) {
            update();
        }
    }

    private RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        // The image bounds are mapped through the current drawMatrix, giving where the image sits
        // in the view.
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(r);
        return r;
    }

    private void zoomTo(final float target, final float fx, final float fy) {
        final float start = getScale();
        final long begin = System.currentTimeMillis();
        SDK16.postOnAnimation(imageView, new Runnable() {
            @Override
            public void run() {
                // Linear 200 ms animation. Each frame scales by wanted/current, e.g. start 1,
                // target 2, at t 0.5 wanted is 1.5; at current 1.2 the factor is 1.25.
                float t = Math.min(1f, (System.currentTimeMillis() - begin) / 200f);
                float wanted = start + (target - start) * t;
                float factor = wanted / getScale();
                suppMatrix.postScale(factor, factor, fx, fy);
                apply();
                if (t < 1f) {
                    SDK16.postOnAnimation(imageView, this);
                }
            }
        });
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        RectF r = getDisplayRect();
        if (r != null) {
            int vw = imageView.getWidth();
            int vh = imageView.getHeight();
            // Narrower than the view means centre it, e.g. view 1000, width 600, left 0 gives dx
            // 200. Wider means close any gap, e.g. left 50 gives -50.
            float dx = r.width() <= vw ? (vw - r.width()) / 2 - r.left
                    : r.left > 0 ? -r.left : r.right < vw ? vw - r.right : 0;
            float dy = r.height() <= vh ? (vh - r.height()) / 2 - r.top
                    : r.top > 0 ? -r.top : r.bottom < vh ? vh - r.bottom : 0;
            // The correction goes into suppMatrix, so it persists, and drawMatrix is rebuilt to
            // include it.
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        }
        imageView.setImageMatrix(drawMatrix);
    }
}
