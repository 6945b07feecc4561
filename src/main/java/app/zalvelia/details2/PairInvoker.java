/*
 * Binds two view data objects to a two-argument action. Each invoke reads the form id from first
 * and the order id from second at call time, then passes them to action in that order.
 */
package app.zalvelia.details2;

import app.order.viewdata2.ZalveLiaViewData;
import app.order.viewdata2.OblanorViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PairInvoker implements Function0 {
    public final Function2 action; public final OblanorViewData first; public final ZalveLiaViewData second;

    public PairInvoker(Function2 action, OblanorViewData first, ZalveLiaViewData second) {
        this.action = action; this.first = first; this.second = second;
    }

    @Override
    public Object invoke() {
        this.action.invoke(this.first.getFormId(), this.second.getOrderId());
        return Unit.INSTANCE;
    }
}
