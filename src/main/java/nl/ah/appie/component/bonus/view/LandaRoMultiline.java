package nl.ah.appie.component.bonus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewGroupKt;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import shared.app.core.component.bonus.databinding.BonusShieldMultilineBinding;

/**
 * Shows a multiline bonus shield inflated from BonusShieldMultilineBinding and sizes itself to its
 * visible children. onMeasure measures each visible child twice: first to find the widest, then
 * again at exactly that width to add up their heights.
 */
public final class LandaRoMultiline extends FrameLayout {

    public final BonusShieldMultilineBinding binding;

    public LandaRoMultiline(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        BonusShieldMultilineBinding binding = BonusShieldMultilineBinding.inflate(LayoutInflater.from(context), this);
        Intrinsics.checkNotNullExpressionValue(binding, "LandaRoMultilineBind\u2026ater.from(context), this)");
        this.binding = binding;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        // A nonzero available width becomes an AT_MOST limit (Integer.MIN_VALUE is the AT_MOST
        // mode). A width of zero is treated as UNSPECIFIED, letting children take their natural
        // width.
        int childWidthSpec = View.MeasureSpec.makeMeasureSpec(size, size != 0 ? Integer.MIN_VALUE : 0);
        // widest visible child determines the width
        Iterator<View> widthIterator = ViewGroupKt.iterator(this);
        int maxWidth = 0;
        while (widthIterator.hasNext()) {
            View child = widthIterator.next();
            // Only VISIBLE children count; INVISIBLE and GONE ones add neither width nor height.
            if (child.getVisibility() == 0) {
                child.measure(childWidthSpec, heightMeasureSpec);
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            }
        }
        // Example: with 300 px available and visible children 180 and 120 px wide, both are
        // remeasured at exactly 180 px. If they are then 40 and 30 px tall, the view reports 180
        // by 70. Padding is not added.
        int exactWidthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, 1073741824);
        // visible children are stacked, so their heights add up
        Iterator<View> heightIterator = ViewGroupKt.iterator(this);
        int totalHeight = 0;
        while (heightIterator.hasNext()) {
            View child = heightIterator.next();
            if (child.getVisibility() == 0) {
                child.measure(exactWidthSpec, heightMeasureSpec);
                totalHeight += child.getMeasuredHeight();
            }
        }
        // The reported height is the plain sum of child heights, not clamped to the parent's
        // height spec.
        setMeasuredDimension(maxWidth, totalHeight);
    }
}
