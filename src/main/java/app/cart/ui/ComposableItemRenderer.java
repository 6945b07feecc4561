/*
 * Wraps one swipe-container render of a large product card as a function of a Composer and a
 * changed value, so the same render can be run again later. Each invoke hands the captured card,
 * position, modifier and adjusted flags to the owner's SwipeContainer and returns Unit.
 */
package app.cart.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import app.model.basket.LargeProductCardViewData;

import app.swipe.ItemRelativePosition;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableItemRenderer implements Function2 {
    public final ProductCarouselDelegate owner;
    public final LargeProductCardViewData item;
    public final ItemRelativePosition itemState;
    public final Modifier modifier;
    public final int flags;

    /**
     * Fields are set once here and never reassigned, so every invoke renders with the same inputs.
     */
    public ComposableItemRenderer(ProductCarouselDelegate owner,
                                  LargeProductCardViewData item,
                                  ItemRelativePosition itemState,
                                  Modifier modifier,
                                  int flags) {
        this.owner = owner;
        this.item = item;
        this.itemState = itemState;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedRaw) {
        Composer c = (Composer) composer;
        ((Integer) changedRaw).intValue();
        // The flags come from the value captured at construction with bit 0 set, then pass through
        // updateChangedFlags; captured flags of 4 reach SwipeContainer as updateChangedFlags(5).
        int newFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        owner.SwipeContainer(item, itemState, modifier, c, newFlags);
        return Unit.INSTANCE;
    }
}
