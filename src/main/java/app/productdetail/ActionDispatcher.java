/*
 * Turns a stored callback into a zero-argument action. Kind 0 sends the add-to-cart event to it as
 * a one-argument function, and any other kind calls it with no arguments.
 */
package app.productdetail;

import app.callback.ActionCallback;

import ui.event.CartEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionDispatcher implements Function0 {
    public final int kind;
    /**
     * Typed ActionCallback but cast to Function1 or Function0 at call time, so the object must
     * implement the function type its kind needs.
     */
    public final ActionCallback callback;

    public ActionDispatcher(ActionCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.callback).invoke(CartEvent.AddToCartEvent.INSTANCE);
                break;
            default:
                ((Function0) this.callback).invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
