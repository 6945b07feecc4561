/*
 * Keeps a label, an index, a selected flag, an action, a modifier and a changed mask so that
 * SelectableChipKt.SelectableChip can be run again with a fresh Composer. The incoming Integer is
 * only checked for null with getClass.
 */
package app.ui.dialog2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ToggleInvoker implements Function2 {
    public final boolean selected;
    public final Modifier modifier;
    public final int changed;
    public final Function0 action;
    public final String label;
    public final int index;

    /**
     * The constructor order matches SelectableChip's parameter order, with changed last.
     */
    public ToggleInvoker(String label, int index, boolean selected, Function0 action, Modifier modifier, int changed) {
        this.label = label;
        this.index = index;
        this.selected = selected;
        this.action = action;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // Bit 0 is set before updateChangedFlags; for example 8 becomes 9.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // No defaults mask is passed, so each chip parameter comes from the stored fields.
        SelectableChipKt.SelectableChip(this.label, this.index, this.selected, this.action, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
