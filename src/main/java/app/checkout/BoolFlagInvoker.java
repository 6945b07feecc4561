/*
 * Compose restart callback that calls showPainter again with the stored painter resource, enabled
 * flag and changed mask, using the Composer it is handed.
 */
package app.checkout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BoolFlagInvoker implements Function2 {
    public final int painterRes;
    public final boolean enabled;
    public final int changed;

    /**
     * The first int is the painter resource and the second is the changed mask.
     */
    public BoolFlagInvoker(int i, int i2, boolean z) {
        this.painterRes = i;
        this.enabled = z;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 sets bit 0, the force bit in Compose's changed mask, before the mask is
        // rewritten; a stored 4 goes in as 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int i = this.painterRes;
        PaymentMethodComposablesKt.showPainter(i, this.enabled, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
