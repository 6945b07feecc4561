/*
 * Keeps a DaySlots value, its callbacks, a Modifier and a ListState, and invokes
 * TimeSlotsListKt.TimeSlotsList with them when given a Composer. The invoke-time Integer is cast
 * and unboxed only, so null throws. The flags come from the stored changedFlags with bit 0 set,
 * after updateChangedFlags.
 */
package app.slot.timeslots;

import app.slots2.DaySlots;
import app.ui.lists.ListState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectionActionWrapper implements Function2 {
    public final DaySlots state;
    public final Function0 onBack;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final Modifier modifier;
    public final ListState shape;
    public final int changedFlags;

    public SelectionActionWrapper(DaySlots state, Function0 onBack, Function0 onDismiss, Function1 onSelect,
                                  Function1 onChange, Modifier modifier, ListState shape, int changedFlags) {
        this.state = state;
        this.onBack = onBack;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.modifier = modifier;
        this.shape = shape;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Whatever mask the caller passes to invoke, this derived value is the one TimeSlotsList
        // sees.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);


        // onBack and onDismiss are both Function0, and onSelect and onChange both Function1, so
        // each pair must keep its constructor order.
        TimeSlotsListKt.TimeSlotsList(state, onBack, onDismiss, onSelect, onChange, modifier, shape, composer, flags);
        return Unit.INSTANCE;
    }
}
