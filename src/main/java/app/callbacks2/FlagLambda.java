/*
 * Calls PurchaseBottomSheet with a captured boolean, a click callback, a change callback and the
 * original change mask, then returns Unit.
 */
package app.callbacks2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FlagLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final Function1 onChange;
    /**
     * Mask from the first call. invoke ORs in 1 before conversion, so 8 becomes 9.
     */
    public final int changedFlags;

    public FlagLambda(boolean enabled, Function0 onClick, Function1 onChange, int changedFlags) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // The changed argument is unboxed but not used. Only the captured flags, converted by
        // RecomposeScopeImplKt.updateChangedFlags, are passed on.
        int newFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

        // The arguments follow the field order: enabled, onClick, onChange, then the Composer cast
        // from the raw argument and the converted mask.
        PurchaseMenuKt.PurchaseBottomSheet(enabled, onClick, onChange, (Composer) composer, newFlags);

        return Unit.INSTANCE;
    }
}
