/*
 * Holds one of two calls until invoke, chosen by kind. Kind 0 calls a two-argument function with
 * two strings, and any other kind calls the cart adapter's plus-click handler with an item
 * position and product card data. All four values are held as Object and cast only inside invoke,
 * so a mismatched pairing fails there and not at construction.
 */
package app.tordelio;

import app.cart.ui.CartItemsAdapter;

import app.model.basket.LargeProductCardViewData;

import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeferredActionRunner implements Function0 {
    public final int kind;

    public final Object p1;

    public final Object p2;
    public final Object receiver;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ((Function2) this.receiver).invoke((String) this.p1, (String) this.p2);
                return Unit.INSTANCE;
            }
            default: {
                ((CartItemsAdapter) this.receiver).getOnPlusClicked().invoke((ItemRelativePosition) this.p1, (LargeProductCardViewData) this.p2);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The receiver comes first and kind second, ahead of the two payloads.
     */
    public DeferredActionRunner(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.receiver = obj;
        this.p1 = obj2;
        this.p2 = obj3;
    }
}
