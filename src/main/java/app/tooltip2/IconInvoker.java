/*
 * Keeps an Address2.Tooltip and a changed mask so TipLayouts.renderIcon can be run again with a
 * fresh Composer; the incoming Integer is unboxed and ignored.
 */
package app.tooltip2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import address.Address2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconInvoker implements Function2 {
    public final Address2.Tooltip line;
    public final int changed;

    public IconInvoker(Address2.Tooltip line, int changed) {
        this.line = line;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // Sets bit 0: 0 becomes 1 and 6 becomes 7, while an odd mask is unchanged.
        int flags = this.changed | 1;
        TipLayouts.renderIcon(this.line, composer, RecomposeScopeImplKt.updateChangedFlags(flags));
        return Unit.INSTANCE;
    }
}
