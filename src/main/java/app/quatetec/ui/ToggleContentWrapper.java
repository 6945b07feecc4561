/*
 * Holds a boolean, a Function1 change handler and a Modifier for one LaneScreens.LaneCard call,
 * and replays it with the Composer handed to invoke.
 */
package app.quatetec.ui;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ToggleContentWrapper implements Function2 {
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final Modifier modifier;

    public final int changedFlags;
    public final int defaultFlags;

    public ToggleContentWrapper(boolean z, Function1 function1, Modifier Modifier, int i, int i2) {
        this.checked = z;
        this.onCheckedChange = function1;
        this.modifier = Modifier;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        // Derived anew on each invoke from the stored mask; a stored 6 gives
        // updateChangedFlags(7), and defaultFlags follows unchanged.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        LaneScreens.LaneCard(this.checked, this.onCheckedChange, this.modifier, composer, changed, this.defaultFlags);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
