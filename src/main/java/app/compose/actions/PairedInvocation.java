/*
 * Defers a two-argument call until it is invoked with no arguments, then returns Unit; kind
 * decides where the pair comes from and who receives it.
 */
package app.compose.actions;

import androidx.compose.runtime.MutableState;

import app.model.basket.LargeProductCardViewData;

import app.swipe.ItemRelativePosition;

import app.cart.ui.ProductCarouselDelegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Calls the owner with the two stored values: kind 0 reads them from state holders, any other
 * kind passes them to the owner's alternative-choice callback.
 */
public final class PairedInvocation implements Function0 {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;

    public PairedInvocation(Object owner, int kind, Object first, Object second) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // Both state holders are read at invoke time, so the owner gets the current
                    // strings, not the ones present when this object was built.
                    String value = (String) ((MutableState) first).getValue();
                    String value1 = (String) ((MutableState) second).getValue();
                    ((Function2) owner).invoke(value, value1);
                    return Unit.INSTANCE;
                }
            // The callback is fetched from the delegate on every call, so a replaced callback is
            // picked up. first must be the item position and second the card data.
            default:
                {
                    ((ProductCarouselDelegate) owner).getOnChooseAlternativeClicked().invoke(
                            (ItemRelativePosition) first, (LargeProductCardViewData) second);
                    return Unit.INSTANCE;
                }
        }
    }
}
