/*
 * Binds an order's view data to a two-argument callback. invoke reads type and orderId from
 * viewData at call time rather than at construction, passes them to callback with the id boxed as
 * a Long, and returns Unit.
 */
package app.compose.actions2;

import app.order.viewdata.OrderViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LazyInvokeAction implements Function0 {
    public final Function2 callback;
    public final OrderViewData viewData;

    public LazyInvokeAction(Function2 callback, OrderViewData viewData) {
        this.callback = callback;
        this.viewData = viewData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        OrderViewData orderViewData = this.viewData;
        this.callback.invoke(orderViewData.getType(), Long.valueOf(orderViewData.getOrderId()));
        return Unit.INSTANCE;
    }
}
