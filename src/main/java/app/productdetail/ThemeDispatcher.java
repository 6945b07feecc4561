/*
 * A zero-argument action that passes a constant to a stored one-argument callback: the
 * choose-product cart event when kind is 0, and FaqSection.IDEAL for any other kind.
 */
package app.productdetail;

import checkout.orderoverview.faq.FaqSection;

import ui.event.CartEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ThemeDispatcher implements Function0 {
    public final int kind;
    /**
     * The same callback receives unrelated value types depending on kind, so it must accept
     * whichever one its kind sends.
     */
    public final Function1 callback;

    public ThemeDispatcher(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Function1 callback = this.callback;
        switch (kind) {
            case 0:
                callback.invoke(CartEvent.ChooseProductEvent.INSTANCE);
                break;
            default:
                callback.invoke(FaqSection.IDEAL);
                break;
        }
        return Unit.INSTANCE;
    }
}
