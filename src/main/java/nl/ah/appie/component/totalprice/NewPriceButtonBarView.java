/*
 * Price button bar variant that also toggles a badge when updating its button. When realigning, it
 * anchors the button's end side (7) rather than its start. updateButton sets the badge visibility
 * from showBadge and passes the opposite flag for the price label to z2.i.a.T. It then hands the
 * texts and amount to setButtonContent. createConstraintHelper builds ButtonBarConstraints with
 * true.
 */
package nl.ah.appie.component.totalprice;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

import app.core.common.widgets.pricebar.BaseButtonBarView;
import app.core.common.widgets.pricebar.ButtonBarConstraints;

import z2.g.c.d;

public final class NewPriceButtonBarView extends BaseButtonBarView {
    public NewPriceButtonBarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void updateButton(String buttonText, String secondaryText, Integer amount, boolean showBadge) {
        Intrinsics.checkNotNullParameter(buttonText, "buttonText");
        // Visibility 0 shows the badge and 8 hides it; for example, showBadge false gives 8.
        byte visibility = 0;
        if(!showBadge) {
            visibility = 8;
        }

        this.getBinding().badgeView.setVisibility(visibility);
        AppCompatTextView priceLabel = this.getBinding().priceLabel;
        // The binding's price label can be null, so the flag is only passed on when the label is
        // present.
        if(priceLabel != null) {
            z2.i.a.T(priceLabel, !showBadge);
        }

        // secondaryText and amount are passed through unchecked, so either may be null here.
        this.setButtonContent(buttonText, secondaryText, amount);
    }

    @Override
    public void alignButtonToBarrier(boolean toBarrier) {
        d constraintSet = new d();
        constraintSet.b(this);
        int targetId;
        // Constraint sides: 6 = start, 7 = end
        int targetSide;
        int margin;
        // toBarrier true targets the barrier's end (7) with getMargin(); false targets
        // bonus_price's start (6) with margin 0.
        if(toBarrier) {
            margin = this.getMargin();
            targetId = com.eldevex.albertheijn.R.id.barrier;
            targetSide = 7;
        } else {
            targetSide = 6;
            targetId = com.eldevex.albertheijn.R.id.bonus_price;
            margin = 0;
        }

        // Unlike LegacyPriceButtonBarView, this constrains the button's end side (7), not its
        // start.
        constraintSet.c(com.eldevex.albertheijn.R.id.price_bar_button, 7, targetId, targetSide, margin);
        constraintSet.a(this, true);
        this.setConstraintSet(null);
        this.requestLayout();
    }

    @Override
    public ButtonBarConstraints createConstraintHelper() {
        return new ButtonBarConstraints(this, true);
    }
}
