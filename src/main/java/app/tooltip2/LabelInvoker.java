/*
 * Keeps an Address2.Tooltip, a float size and a changed mask so TipLayouts.renderBubble can be run
 * again with a fresh Composer; the incoming Integer is unboxed and ignored.
 */
package app.tooltip2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import address.Address2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelInvoker implements Function2 {
    public final Address2.Tooltip line;
    public final float size;
    public final int changed;

    public LabelInvoker(Address2.Tooltip line, float size, int changed) {
        this.line = line;
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // Bit 0 is set, so for example 2 becomes 3, before updateChangedFlags.
        int flags = this.changed | 1;
        // size is passed through as stored, with no conversion.
        TipLayouts.renderBubble(this.line, this.size, composer, RecomposeScopeImplKt.updateChangedFlags(flags));
        return Unit.INSTANCE;
    }
}
