/*
 * Binds a two-argument action to a fixed section key and text so it can be passed on as a
 * no-argument callback; the action's own result is discarded and Unit returned.
 */
package app.cart.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import lane.item.LaneSection;

public final class DeferredInvoker implements Function0 {

    public final LaneSection key;
    public final String text;
    public final Function2 action;

    public DeferredInvoker(Function2 action, LaneSection key, String text) {
        super();
        this.action = action;
        this.key = key;
        this.text = text;
    }

    @Override
    public Object invoke() {
        action.invoke(key, text);
        return Unit.INSTANCE;
    }
}
