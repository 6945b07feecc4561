/*
 * Flips a shared boolean state and reports the new value. Each invoke negates toggled, then calls
 * action with the item's order view data and the value just written.
 */
package app.zalvelia.details2;

import androidx.compose.runtime.MutableState;

import app.order.viewdata2.ZalveLiaViewData;
import app.order.viewdata2.OrderViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FlagToggleAction implements Function0 {
    public final Function2 action; public final ZalveLiaViewData item; public final MutableState toggled;

    public FlagToggleAction(Function2 action, ZalveLiaViewData item, MutableState toggled) {
        this.action = action; this.item = item; this.toggled = toggled;
    }

    @Override
    public Object invoke() {
        int initialIndex = OrderSummaryComposables.initialIndex;
        // The flip must come before the read below so that action sees the new value: false
        // becomes true, and action receives true. A non-Boolean state value throws
        // ClassCastException.
        this.toggled.setValue(!((Boolean) this.toggled.getValue()).booleanValue());
        OrderViewData orderViewData = this.item.order;
        Boolean bool = (Boolean) this.toggled.getValue();
        this.action.invoke(orderViewData, bool);
        return Unit.INSTANCE;
    }
}
