/*
 * Restart callback that redraws FilterGroupList. When Compose calls it with a Composer and an
 * Integer, it ignores the Integer, replays the captured group, change callback and modifier, and
 * returns Unit.
 */
package app.filter.ui2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import filter.DefaultFilterGroupViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InputUpdater implements Function2 {
    public final DefaultFilterGroupViewData group;
    public final Function1 onChange;
    public final Modifier modifier;
    public final int changed;

    public InputUpdater(DefaultFilterGroupViewData group, Function1 onChange, Modifier modifier, int changed) {
        this.group = group;
        this.onChange = onChange;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The captured mask gets its lowest bit set before updateChangedFlags adjusts it, so a
        // mask of 0 enters as 1.
        final int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        final DefaultFilterGroupViewData group = this.group;
        final Function1 onChange = this.onChange;
        final Modifier modifier = this.modifier;
        // The final 0 is the same on every restart and does not come from the captured mask.
        FilterSelectActionKt.FilterGroupList(group, onChange, modifier, composer, updatedChanged, 0);
        return Unit.INSTANCE;
    }
}
