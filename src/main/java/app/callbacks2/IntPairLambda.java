/*
 * Calls IdentifiedView with one captured int and the original change mask, ignores the changed
 * value it receives and returns Unit.
 */
package app.callbacks2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntPairLambda implements Function2 {
    public final int first;
    public final int changedFlags;

    public IntPairLambda(int first, int changedFlags) {
        this.first = first;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // Bit 0 of the stored mask is set before conversion, so 0 becomes 1.
        int newFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

        IdentifiedViewKt.IdentifiedView(first, (Composer) composer, newFlags);

        return Unit.INSTANCE;
    }
}
