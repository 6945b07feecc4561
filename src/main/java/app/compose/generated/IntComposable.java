/*
 * Re-runs showTextResource with a captured int whenever it is called with a Composer and an int,
 * handling the change bits as DataComposable does.
 */
package app.compose.generated;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import cache.CachedState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntComposable implements Function2 {
    public CachedState recomposeScope;

    public final int value;

    public final int changedBits;

    public IntComposable(int value, int changedBits) {
        this.value = value;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object o) {
        Composer composer1 = (Composer) composer;
        ((Integer) o).getClass();
        // ORing with 1 leaves odd values unchanged, so 3 stays 3 while 4 becomes 5.
        int changed = changedBits | 1;
        ReviewPanelsKt.showTextResource(value, RecomposeScopeImplKt.updateChangedFlags(changed), composer1);
        return Unit.INSTANCE;
    }
}
