/*
 * Re-invokes ProductShieldComposables.ProductTitle for a captured group content as a Compose
 * restart block, passing the stored changed mask with bit 0 set.
 */
package app.landaro.compose;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.receipt.section.LandaRoGroupContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LandaRoContentLambda implements Function2 {
    public final LandaRoGroupContent content;
    public final int flags;

    public LandaRoContentLambda(LandaRoGroupContent content, int flags) {
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // With a stored mask of 4, updateChangedFlags receives 5. The Integer argument is unboxed
        // and then ignored.
        int updated = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ProductShieldComposables.ProductTitle(content, composer, updated);
        return Unit.INSTANCE;
    }
}
