/*
 * Also acts as a listener-set event whose invoke only casts its target to Alternative.
 * resolveViewSize resolves the width first and the height second, both through resolveSize, and
 * stops at the first axis that yields null.
 */
package app.collections3;

import android.view.ViewGroup;

import sizing.Dimension;
import sizing.Size;
import sizing.ViewSizeResolver;

// Resolves a view's size from its LayoutParams, its current size and, when requested,
// its padding. Returns null when either axis cannot be resolved.
public final class LayoutMeasurer implements playerevents.ListenerSet.Event {

    @Override
    public void invoke(Object target) {
        ((Alternative) target).getClass();
    }

    public static Size resolveViewSize(ViewSizeResolver resolver) {
        int h, w;
        // Missing LayoutParams count as -1, which is neither WRAP_CONTENT nor positive, so the
        // view's current size decides that axis.
        ViewGroup.LayoutParams layoutParams = resolver.getView().getLayoutParams();
        if (layoutParams != null) {
            w = layoutParams.width;
        } else {
            w = -1;
        }
        int measuredWidth = resolver.getView().getWidth();
        // Padding is subtracted only when the resolver asks for it; otherwise 0 is passed and both
        // sizes are used as they are.
        if (resolver.subtractPadding()) {
            int paddingLeft = resolver.getView().getPaddingLeft();
            int paddingRight = resolver.getView().getPaddingRight();
            h = paddingLeft + paddingRight;
        } else {
            h = 0;
        }
        Dimension av = resolveSize(w, measuredWidth, h);
        // Returning here means the height is never read when the width cannot be resolved.
        if (av == null) {
            return null;
        }

        // w is reused for the declared height and h for the vertical padding, with the same rules
        // as the width.
        ViewGroup.LayoutParams layoutParams2 = resolver.getView().getLayoutParams();
        if (layoutParams2 != null) {
            w = layoutParams2.height;
        } else {
            w = -1;
        }
        int measuredHeight = resolver.getView().getHeight();
        if (resolver.subtractPadding()) {
            int paddingTop = resolver.getView().getPaddingTop();
            int paddingBottom = resolver.getView().getPaddingBottom();
            h = paddingTop + paddingBottom;
        } else {
            h = 0;
        }
        Dimension av2 = resolveSize(w, measuredHeight, h);
        if (av2 == null) {
            return null;
        }
        return new Size(av, av2);
    }

    // WRAP_CONTENT (-2) gives an undefined dimension; otherwise the declared size, then the
    // current size, each minus padding, is used when positive.
    public static Dimension resolveSize(int declared, int measured, int padding) {
        Dimension dimension;
        // Example: declared 200 with padding 20 gives Pixels(180). Declared -1 with padding 0
        // falls through, so a current size of 300 gives Pixels(300) and a current size of 0 gives
        // null. A declared size equal to the padding also falls through to the current size.
        if (declared == -2) {
            dimension = Dimension.Undefined.INSTANCE;
        } else {
            int available = declared - padding;
            if (available > 0) {
                dimension = new Dimension.Pixels(available);
            } else {
                measured -= padding;
                if (measured > 0) {
                    dimension = new Dimension.Pixels(measured);
                } else {
                    dimension = null;
                }
            }
        }
        return dimension;
    }
}
