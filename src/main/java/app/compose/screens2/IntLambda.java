/*
 * Restart lambda for OfferScreenKt.Toolbar, which takes its flags before the Composer. The only
 * captured state is the change mask $$dirty.
 */
package app.compose.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntLambda implements Function2 {
    public final int $$dirty;

    public IntLambda(final int n) {
        $$dirty = n;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // E.g. a $$dirty of 0 yields updateChangedFlags(1) as Toolbar's first argument.
        final int c = RecomposeScopeImplKt.updateChangedFlags($$dirty | 0x1);
        OfferScreenKt.Toolbar(c, composer);
        return Unit.INSTANCE;
    }
}
