/*
 * ViewFlipper that shows each text as a one-line TextView and cycles through them every 3 seconds.
 * The next line slides in from below as the current one slides out upward.
 */
package mh.alrilor.com.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * One-line notice bar that scrolls through its texts upwards, one every few seconds.
 */
public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        // Each slide takes 500 ms of the 3000 ms interval. Offsets are fractions of the view's own
        // height, so 1 starts the text one full height below.
        a.setDuration(500);
        return a;
    }

    public void startWithList(List<String> texts) {
        // Flipping stops and old lines are removed first, so each call replaces the whole list;
        // null leaves the bar empty.
        stopFlipping();
        removeAllViews();
        if (texts == null) {
            return;
        }
        for (String text : texts) {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setSingleLine();
            // A long text is cut with an ellipsis instead of wrapping.
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single text is shown without flipping, since there is nothing to cycle to.
        if (texts.size() > 1) {
            startFlipping();
        }
    }
}
