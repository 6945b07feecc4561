/*
 * A zero-argument action that sends a fixed value to a one-argument callback: the
 * choose-alternative-product cart event when kind is 0, and Boolean false otherwise.
 */
package app.productdetail;

import ui.event.CartEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FlagDispatcher implements Function0 {
    public final int kind;
    public final Function1 callback;

    public FlagDispatcher(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Read once before the switch; a null callback throws NullPointerException in either
        // branch.
        Function1 callback = this.callback;
        switch (kind) {
            case 0:
                callback.invoke(CartEvent.ChooseAlternativeProductEvent.INSTANCE);
                break;
            default:
                callback.invoke(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
