/*
 * Captures two ints and replays showIconsFromIds with them, passing the Composer from the call;
 * the Integer argument is null-checked and otherwise ignored.
 */
package app.compose.generated;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import cache.CachedState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TripleIntComposable implements Function2 {
    public CachedState recomposeScope;

    public final int changedBits;

    public final int first;

    public final int second;

    public TripleIntComposable(int first, int second, int changedBits) {
        this.first = first;
        this.second = second;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object o) {
        Composer composer1 = (Composer) composer;
        ((Integer) o).getClass();
        // Setting bit 0 before updateChangedFlags turns stored bits 2 into 3, for example; odd
        // values pass unchanged.
        int changed = changedBits | 1;
        ReviewPanelsKt.showIconsFromIds(first, second, composer1, RecomposeScopeImplKt.updateChangedFlags(changed));
        return Unit.INSTANCE;
    }
}
