/*
 * Turns a two-argument callback into an action with no arguments by fixing its inputs at
 * construction. Every invoke passes the stored position and product card, in that order, to the
 * function and returns Unit.
 */
package app.cart.ui;

import app.model.basket.ProductCardViewData;

import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FunctionItemActionE implements Function0 {
    public final Function2 function;
    public final ItemRelativePosition item;
    public final ProductCardViewData value;

    public FunctionItemActionE(Function2 function,
                               ItemRelativePosition item,
                               ProductCardViewData value) {
        this.function = function;
        this.item   = item;
        this.value  = value;
    }

    @Override
    public final Object invoke() {
        function.invoke(item, value);
        return Unit.INSTANCE;
    }
}
