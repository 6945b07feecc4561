/*
 * Runs one of two two-argument callbacks, chosen by kind, with obj0 and obj1 as its arguments.
 * Kind 0 sends a position and a responsive card to the carousel delegate's
 * onActivatePremiumLabelClicked. Any other kind calls owner with a BonusPage and a String.
 */
package app.cart.ui;

import app.model.basket.ResponsiveProductCardViewData;

import app.swipe.ItemRelativePosition;

import app.navigation.destinations.BonusPage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class KindedStringAction implements Function0 {
    // selects the action to run
    public final int kind;
    public final Object owner;
    public final Object obj0;
    public final Object obj1;

    /**
     * In this class kind comes second, before the two payload objects, unlike the kinded actions
     * that take it last.
     */
    public KindedStringAction(Object owner,
                              int kind,
                              Object obj0,
                              Object obj1) {
        this.kind  = kind;
        this.owner = owner;
        this.obj0  = obj0;
        this.obj1  = obj1;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Function2 cb =
                        ((ProductCarouselDelegate) owner).getOnActivatePremiumLabelClicked();
                cb.invoke((ItemRelativePosition) obj0,
                        (ResponsiveProductCardViewData) obj1);
                return Unit.INSTANCE;
            }
            // obj0 and obj1 must be a BonusPage and a String here, or the casts throw.
            default: {
                Function2 cb = (Function2) owner;
                cb.invoke((BonusPage) obj0, (String) obj1);
                return Unit.INSTANCE;
            }
        }
    }
}
