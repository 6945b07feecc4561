/*
 * Calls BoosterToggle with the two captured booleans, the Function1 callback and the original
 * change mask, then returns Unit.
 */
package app.callbacks2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BooleanActionLambda implements Function2 {
    public final boolean first;
    public final Function1 onAction;
    public final boolean second;
    /**
     * Mask from the first call. invoke sets its bit 0 before conversion, so 4 becomes 5 while 5
     * stays 5.
     */
    public final int changedFlags;

    public BooleanActionLambda(boolean first, Function1 onAction, boolean second, int changedFlags) {
        this.first = first;
        this.onAction = onAction;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // The flags are ORed with 1 and converted by RecomposeScopeImplKt.updateChangedFlags. The changed argument is ignored.
        int newFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

        // The raw composer argument is cast here, and anything other than a Composer throws
        // ClassCastException.
        BoosterToggleKt.BoosterToggle(first, onAction, second, (Composer) composer, newFlags);

        return Unit.INSTANCE;
    }
}
