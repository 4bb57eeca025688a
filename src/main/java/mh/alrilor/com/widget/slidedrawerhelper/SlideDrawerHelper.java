/*
 * Drives a drawer view that slides by translationY between 0 (open, UP) and its own height
 * (closed, DOWN). Touch events from the two handle views reach handleSlide through one shared
 * listener: ACTION_DOWN records the start, ACTION_MOVE decides whether the gesture is a drag, and
 * ACTION_UP picks a target and calls slideAnim. slideAnim keeps the current state and the running
 * animator in fields, so a new slide cancels the one in flight and starts from wherever the drawer
 * is. The optional listener hears changeFlag(true) when a slide starts, then changeFlag(false) and
 * isUpSlide when it completes.
 */
package mh.alrilor.com.widget.slidedrawerhelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Bottom drawer: slides the drawer view up (open) or down (closed) when its handles are dragged
 * or tapped, or by slideAnim; tells its listener when a slide starts and which way it ended.
 */
public class SlideDrawerHelper {

    public enum SlideState {
        UP, DOWN
    }

    public static class SlideParentHeight {
        public final int height;

        public SlideParentHeight(int height) {
            this.height = height;
        }
    }

    /**
     * Callbacks from slideAnim: changeFlag(true) at every start, and changeFlag(false) followed by
     * isUpSlide only when an animation finishes without being cancelled.
     */
    public interface changeParamsListener {
        void changeFlag(boolean currentSliding);

        void isUpSlide(boolean isUpSliding);
    }

    /**
     * Either handle may be null and is then simply not wired; clickState defaults to UP.
     */
    public static class Builder {
        private final View dragDown;
        private final View dragFlag;
        private final View slideParent;
        private SlideState clickState = SlideState.UP;

        public Builder(View dragDown, View dragFlag, View slideParent) {
            this.dragDown = dragDown;
            this.dragFlag = dragFlag;
            this.slideParent = slideParent;
        }

        /**
         * Sets where a tap sends a closed drawer; a tap on an open drawer always closes it.
         */
        public Builder mediumClickSlideState(SlideState state) {
            clickState = state;
            return this;
        }

        public SlideDrawerHelper build() {
            return new SlideDrawerHelper(this);
        }
    }

    private final View slideParent;
    private final SlideState clickState;
    private final int touchSlop;
    /**
     * The last target passed to slideAnim, set as a slide starts rather than when it ends.
     */
    private SlideState state;
    private changeParamsListener listener;
    private ObjectAnimator animator;
    /**
     * Raw screen Y of the last ACTION_DOWN; raw coordinates do not shift if the handle view moves
     * on screen during the gesture.
     */
    private float downY;
    private boolean moved;

    private SlideDrawerHelper(Builder b) {
        slideParent = b.slideParent;
        clickState = b.clickState;
        touchSlop = ViewConfiguration.get(slideParent.getContext()).getScaledTouchSlop();
        // A drawer that is INVISIBLE or GONE starts as DOWN.
        state = slideParent.getVisibility() == View.VISIBLE ? SlideState.UP : SlideState.DOWN;
        View.OnTouchListener touch = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                handleSlide(event);
                // Returning true for ACTION_DOWN is what makes the view deliver the following MOVE
                // and UP events to this listener.
                return true;
            }
        };
        if (b.dragDown != null) {
            b.dragDown.setOnTouchListener(touch);
        }
        if (b.dragFlag != null) {
            b.dragFlag.setOnTouchListener(touch);
        }
    }

    public void setParamsListener(changeParamsListener listener) {
        this.listener = listener;
    }

    public void handleSlide(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only travel beyond the system touch slop counts as a drag: with a slop of 24 px,
                // a finger that wanders 10 px still ends as a tap. Once set, moved stays true
                // until the next ACTION_DOWN.
                if (Math.abs(event.getRawY() - downY) > touchSlop) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A negative dy means the finger ended higher than it started: down at 800 and up
                // at 600 gives -200, which opens the drawer.
                float dy = event.getRawY() - downY;
                if (moved) {
                    slideAnim(dy < 0 ? SlideState.UP : SlideState.DOWN);
                } else {
                    // A tap closes an open drawer and sends a closed one to clickState, so with
                    // clickState DOWN a tap on a closed drawer leaves it closed.
                    slideAnim(state == SlideState.UP ? SlideState.DOWN : clickState);
                }
                break;
        }
    }

    public void slideAnim(final SlideState target) {
        if (animator != null) {
            // Cancelling fires the old animator's cancel and then its end callback. Its cancelled
            // flag makes that end return early, so the listener gets no end call for the slide
            // being replaced.
            animator.cancel();
        }
        state = target;
        // Before the first layout getHeight is 0, so the screen height from MeasureUtils is used
        // as the closed offset.
        int height = slideParent.getHeight() > 0 ? slideParent.getHeight() : MeasureUtils.getCurScreenHeight();
        float to = target == SlideState.UP ? 0 : height;
        if (target == SlideState.UP && slideParent.getVisibility() != View.VISIBLE) {
            // Parks a hidden drawer fully below before showing it, so it slides in from the bottom
            // instead of appearing at the open position.
            slideParent.setTranslationY(height);
            slideParent.setVisibility(View.VISIBLE);
        }
        if (listener != null) {
            listener.changeFlag(true);
        }
        // Starting from the current translationY lets a reversed slide continue from mid-way. The
        // duration is fixed at 300 ms whatever the distance.
        animator = ObjectAnimator.ofFloat(slideParent, "translationY", slideParent.getTranslationY(), to);
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            // Kept per animation, so cancelling one slide does not silence the end callback of the
            // next.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                // Cleared only on a natural finish, so the next slideAnim has nothing to cancel.
                animator = null;
                if (listener != null) {
                    listener.changeFlag(false);
                    listener.isUpSlide(target == SlideState.UP);
                }
            }
        });
        animator.start();
    }
}
