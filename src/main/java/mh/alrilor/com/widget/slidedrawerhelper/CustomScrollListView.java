/*
 * Makes a ListView report the full height of all its rows, so an enclosing scroll container does
 * the scrolling. It also gives the list one footer row that cannot be selected and whose centred
 * text is shown or hidden through setLoadMore. The footer is built once, in the two-argument
 * constructor, which the one-argument constructor also reaches.
 */
package mh.alrilor.com.widget.slidedrawerhelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView laid out at the full height of its rows (it sits inside a ScrollView), with a footer
 * line for the load-more text; an empty text hides the line.
 */
public class CustomScrollListView extends ListView {
    /**
     * The only child of the footer row; changing its visibility hides the message while the footer
     * row itself stays in the list.
     */
    private final TextView footerText;

    public CustomScrollListView(Context context) {
        this(context, null);
    }

    public CustomScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout footer = new LinearLayout(context);
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        // Converts 12 dp of vertical padding to pixels: at a density of 2.0 this is 24 px above
        // and below the text.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        footerText.setPadding(0, pad, 0, pad);
        footerText.setVisibility(View.GONE);
        footer.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Added in the constructor, so before any adapter is set; isSelectable false keeps the
        // footer row from acting as a clickable item.
        addFooterView(footer, null, false);
    }

    public void setLoadMore(String text) {
        footerText.setText(text);
        // Null or an empty string hides the text; any other text, even spaces alone, shows it.
        footerText.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a very large size makes ListView measure every row and take their
        // summed height. The shift keeps that size clear of the two mode bits a MeasureSpec packs
        // into its top.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
