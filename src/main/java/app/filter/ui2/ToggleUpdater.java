/*
 * Re-runs NoOpMapperKt.FilterChip with the captured view data, selected flag and toggle callback
 * whenever Compose restarts the scope. It ignores its Integer argument and returns Unit.
 */
package app.filter.ui2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import filter.FilterViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback for FilterChip. The selected value is captured once, so a restart reuses
 * it.
 */
public final class ToggleUpdater implements Function2 {
    public final FilterViewData viewData;
    public final boolean selected;
    public final Function0 onToggle;
    public final int changed;

    public ToggleUpdater(FilterViewData viewData, boolean selected, Function0 onToggle, int changed) {
        this.viewData = viewData;
        this.selected = selected;
        this.onToggle = onToggle;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Forces the lowest bit of the captured mask on before updateChangedFlags. For example, a
        // mask of 0b100 enters as 0b101.
        final int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        final FilterViewData viewData = this.viewData;
        final boolean selected = this.selected;
        final Function0 onToggle = this.onToggle;
        // The Composer from this call is passed through so the chip redraws in the current
        // composition.
        NoOpMapperKt.FilterChip(viewData, selected, onToggle, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
