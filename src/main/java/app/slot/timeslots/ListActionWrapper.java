/*
 * Stores every argument of TimeSlotsPagerKt.TimeSlotsPager apart from the Composer, and calls
 * TimeSlotsPager again when invoked with a Composer and an Integer. The Integer is only unboxed,
 * so null or a non-Integer value throws. The flags sent on are the captured changedFlags with bit
 * 0 set, adjusted by updateChangedFlags. Values are forwarded in the same order the constructor
 * received them.
 */
package app.slot.timeslots;

import app.design.utils.NestedScrollHolder;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListActionWrapper implements Function2 {

    public final List items;
    /**
     * Forwarded as given; any range check on it is left to TimeSlotsPager.
     */
    public final int selectedIndex;
    public final Function1 onItemSelect;
    public final NestedScrollHolder itemScope;
    public final Function0 onOpen;
    public final Function0 onClose;
    public final Function1 itemLabel;
    public final Function1 itemKey;
    public final Function1 itemIcon;
    public final Modifier modifier;
    public final int changedFlags;

    public ListActionWrapper(List items, int selectedIndex, Function1 onItemSelect, NestedScrollHolder itemScope, Function0 onOpen,
                             Function0 onClose, Function1 itemLabel, Function1 itemKey, Function1 itemIcon, Modifier modifier, int changedFlags) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onItemSelect = onItemSelect;
        this.itemScope = itemScope;
        this.onOpen = onOpen;
        this.onClose = onClose;

        this.itemLabel = itemLabel;
        this.itemKey = itemKey;
        this.itemIcon = itemIcon;

        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The composer is cast before the Integer is checked, so a wrong composer type fails
        // first.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);


        // onItemSelect, itemLabel, itemKey and itemIcon are all Function1, and onOpen and onClose
        // both Function0. Because a swap within either group would compile, constructor order is
        // the only thing keeping each callback in its slot.
        TimeSlotsPagerKt.TimeSlotsPager(items, selectedIndex, onItemSelect, itemScope, onOpen, onClose,
                itemLabel, itemKey, itemIcon, modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
