/*
 * Flips a shared boolean state and reports it for the settlement section. Each invoke negates
 * toggled, then passes the item's settlement section and the new value to action.
 */
package app.zalvelia.details2;

import androidx.compose.runtime.MutableState;

import app.order.viewdata2.ZalveLiaViewData;
import app.order.viewdata2.SettlementsSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OtherFlagToggleAction implements Function0 {
    public final Function2 action; public final ZalveLiaViewData item; public final MutableState toggled;

    public OtherFlagToggleAction(Function2 action, ZalveLiaViewData item, MutableState toggled) {
        this.action = action; this.item = item; this.toggled = toggled;
    }

    @Override
    public Object invoke() {
        int initialIndex = OrderSummaryComposables.initialIndex;
        // Writing before reading means action gets the flipped value: true in the state becomes
        // false, and action receives false. A non-Boolean state value throws ClassCastException.
        this.toggled.setValue(!((Boolean) this.toggled.getValue()).booleanValue());
        SettlementsSection settlementsSection = this.item.settlement;
        Boolean bool = (Boolean) this.toggled.getValue();
        this.action.invoke(settlementsSection, bool);
        return Unit.INSTANCE;
    }
}
