/*
 * A zero-argument action that, when run, sends the choose-alternative-product cart event to the
 * stored one-argument handler and returns Unit.
 */
package app.productdetail;

import ui.event.CartEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickDispatcher implements Function0 {
    public final Function1 onEvent;

    public ClickDispatcher(Function1 onEvent) {
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke() {
        this.onEvent.invoke(CartEvent.ChooseAlternativeProductEvent.INSTANCE);
        return Unit.INSTANCE;
    }
}
