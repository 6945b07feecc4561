/*
 * Restart callback that calls FilterSheet.show again with the captured state and five callbacks
 * each time Compose re-invokes it with a Composer. It unboxes and ignores the Integer argument and
 * returns Unit. Its behaviour matches ContentUpdater call for call, so a change to the sheet's
 * parameters has to be made in both.
 */
package app.filter.ui2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import filter.FilterScreenState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionUpdater implements Function2 {
    public final FilterScreenState state;
    public final Function0 onClose;
    public final Function0 onApply;
    public final Function0 onReset;
    public final Function1 onSelectGroup;
    public final Function0 onShowAll;
    public final int changed;

    public SectionUpdater(FilterScreenState state, Function0 onClose, Function0 onApply, Function0 onReset, Function1 onSelectGroup, Function0 onShowAll, int changed) {
        this.state = state;
        this.onClose = onClose;
        this.onApply = onApply;
        this.onReset = onReset;
        this.onSelectGroup = onSelectGroup;
        this.onShowAll = onShowAll;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is forced on before updateChangedFlags runs. For example, a captured mask
        // of 0b1000 enters as 0b1001.
        final int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        final FilterScreenState state = this.state;
        final Function0 onClose = this.onClose;
        final Function0 onApply = this.onApply;
        final Function0 onReset = this.onReset;
        final Function1 onSelectGroup = this.onSelectGroup;
        final Function0 onShowAll = this.onShowAll;
        // Passes this call's Composer, not one captured earlier, so the sheet redraws in the
        // composition that is restarting.
        FilterSheet.show(state, onClose, onApply, onReset, onSelectGroup, onShowAll, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
