/*
 * Holds the state of one line in a flex layout: the index range of its items, grow and shrink
 * totals, sizes and a bounding box. includeViewBounds widens that box around a child by adding the
 * child's margins and the given paddings.
 */
package app.layout.flex;

import android.view.View;

import java.util.ArrayList;

public final class FlexLine {

    public int firstIndex;

    public int lastIndex;

    public float totalFlexGrow;

    public float totalFlexShrink;

    public int maxItemHeight;
    public int mainStart;
    public int maxItemWidth;
    public int mainEnd;
    public int dividerLength;

    /** Minimum left position */
    public int mainSize = Integer.MAX_VALUE;

    public int crossSize;

    /** Minimum Y position */
    public int minTop = Integer.MAX_VALUE;

    /** Maximum right position */
    public int maxRight = Integer.MIN_VALUE;

    /** Maximum bottom position */
    public int maxBottom = Integer.MIN_VALUE;
    public int itemCount;
    public boolean hasNegativeMargin;
    public boolean isWrapBreak;
    public final ArrayList items = new ArrayList<>();

    public final int getEndSpace(){
        return mainEnd - mainStart;
    }

    /**
     * The view's layout params must implement this package's LayoutParams. The four bounds start
     * at MAX_VALUE or MIN_VALUE, so the first view always replaces them; for example, left 50,
     * left margin 8 and left padding 4 give 38.
     */
    public final void includeViewBounds(View view, int paddingLeft,
                           int paddingTop, int paddingRight, int paddingBottom) {
        LayoutParams lp = (LayoutParams) view.getLayoutParams();

        mainSize = Math.min(mainSize, view.getLeft() - lp.getMarginLeft() - paddingLeft);
        minTop = Math.min(minTop, view.getTop() - lp.getMarginTop() - paddingTop);
        maxRight = Math.max(maxRight, view.getRight() + lp.getMarginRight() + paddingRight);
        maxBottom = Math.max(maxBottom, view.getBottom() + lp.getMarginBottom() + paddingBottom);
    }
}
