/*
 * Writes a value into one fixed slot. Each invoke casts its argument to DpValue, so an argument of
 * any other type throws ClassCastException, and then stores it in slots at the stored index.
 */
package app.tabs3;

import units.DpValue;

import snapshots.SlotTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SlotSetter implements Function1 {
    public final SlotTable slots; public final int index;

    public SlotSetter(SlotTable slots, int index) {
        this.slots = slots; this.index = index;
    }

    @Override
    public Object invoke(Object value) {
        DpValue dpValue = (DpValue) value;
        this.slots.set(this.index, dpValue);
        return Unit.INSTANCE;
    }
}
