/*
 * Runnable that enlarges a child view's touch area, up to a minimum size read from a dimension
 * resource, and installs it as the parent's TouchDelegate.
 */
package app.helpers;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public final class TouchDelegateExpander implements Runnable {
    public final View child;
    public final View parent;
    public final int touchSlopResId;

    public TouchDelegateExpander(View childView, View parentView, int resId) {
        this.child = childView;
        this.parent = parentView;
        this.touchSlopResId = resId;
    }

    @Override
    public final void run() {
        Rect rect = new Rect();
        View view = this.child;
        // getHitRect gives the child's bounds in its parent's coordinates, which is the space
        // TouchDelegate expects.
        view.getHitRect(rect);
        View parentView = this.parent;
        int dimension = (int) parentView.getResources().getDimension(this.touchSlopResId);
        // Grow the hit area evenly until it reaches the minimum touch size.
        int height = rect.height();
        if (dimension > height) {
            // Example: a 40px-tall child with a 48px minimum gets an inset of 4, giving 48px.
            // Integer division drops an odd remainder, so 41px gives an inset of 3 and a 47px
            // area. Sides already at or above the minimum stay as they are.
            int inset = (dimension - height) / 2;
            rect.top -= inset;
            rect.bottom += inset;
        }
        int width = rect.width();
        if (dimension > width) {
            int inset = (dimension - width) / 2;
            rect.left -= inset;
            rect.right += inset;
        }
        // A view holds one TouchDelegate, so this replaces any delegate the parent already had.
        parentView.setTouchDelegate(new TouchDelegate(rect, view));
    }
}
