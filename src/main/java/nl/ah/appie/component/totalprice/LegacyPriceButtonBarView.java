/*
 * Price button bar that repositions its button when alignButtonToBarrier is called. It builds a
 * constraint for the button's start side (6), either against the barrier with the bar's margin or
 * against the bonus price with no margin. It then reapplies the constraints and requests a layout.
 * createConstraintHelper supplies a ButtonBarConstraints built with false.
 */
package nl.ah.appie.component.totalprice;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.Intrinsics;

import app.core.common.widgets.pricebar.BaseButtonBarView;
import app.core.common.widgets.pricebar.ButtonBarConstraints;

import z2.g.c.d;

public final class LegacyPriceButtonBarView extends BaseButtonBarView {
    public LegacyPriceButtonBarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void alignButtonToBarrier(boolean toBarrier) {
        d constraintSet = new d();
        constraintSet.b(this);
        int targetId = com.eldevex.albertheijn.R.id.barrier;
        // Constraint sides: 6 = start, 7 = end
        int targetSide = 7;
        int margin;
        // Example: toBarrier true keeps the barrier, side 7 and getMargin(); false switches to
        // bonus_price, side 6 and margin 0.
        if(toBarrier) {
            margin = this.getMargin();
        } else {
            targetSide = 6;
            targetId = com.eldevex.albertheijn.R.id.bonus_price;
            margin = 0;
        }

        constraintSet.c(com.eldevex.albertheijn.R.id.price_bar_button, 6, targetId, targetSide, margin);
        constraintSet.a(this, true);
        // The constraint set is cleared only after the new constraints are applied, and
        // requestLayout follows.
        this.setConstraintSet(null);
        this.requestLayout();
    }

    @Override
    public ButtonBarConstraints createConstraintHelper() {
        return new ButtonBarConstraints(this, false);
    }
}
