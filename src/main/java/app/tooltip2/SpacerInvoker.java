/*
 * Keeps only a changed mask so TipLayouts.drawPointer, which takes no data, can be run again with
 * a fresh Composer; the incoming Integer is unboxed and ignored.
 */
package app.tooltip2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacerInvoker implements Function2 {
    public final int changed;

    public SpacerInvoker(int changed) {
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // For example a stored 4 becomes 5 before updateChangedFlags.
        int flags = this.changed | 1;
        TipLayouts.drawPointer(composer, RecomposeScopeImplKt.updateChangedFlags(flags));
        return Unit.INSTANCE;
    }
}
