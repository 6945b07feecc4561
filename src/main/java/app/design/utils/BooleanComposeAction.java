/*
 * Re-runs DeliveryHelper.installViewListener with the captured enabled flag each time Compose
 * invokes it with a composer and an integer that is unboxed and ignored.
 */
package app.design.utils;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.order2.DeliveryHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanComposeAction implements Function2 {
    public final boolean enabled;
    public final int flags;

    public BooleanComposeAction(int i, boolean z) {
        this.enabled = z;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 1 before updateChangedFlags forces the callee to recompose on this pass
        // rather than skip.
        int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        DeliveryHelper.installViewListener(enabled, composer, changedInstance);
        return Unit.INSTANCE;
    }
}
