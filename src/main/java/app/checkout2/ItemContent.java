/*
 * Re-runs CheckoutErrorKt.CheckoutError with a stored CheckoutError, a dismiss callback, a
 * selection callback and a Modifier, using the composer passed to invoke. The fields are final, so
 * every invocation renders from the same inputs.
 */
package app.checkout2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import usecases.CheckoutError;

public final class ItemContent implements Function2 {

    public final CheckoutError chipState;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * Arguments are kept in order, and the final int is the flags value that invoke adjusts later.
     */
    public ItemContent(
            CheckoutError selectedItem,
            Function0 leadingIcon,
            Function1 onItemClick,
            Modifier iconSize, int selected) {
        chipState = selectedItem;
        onDismiss = leadingIcon;
        onSelect = onItemClick;
        modifier = iconSize;
        changedFlags = selected;
    }

    /**
     * The second argument is ignored, and the first must be a Composer or the cast throws.
     */
    @Override
    public Object invoke(Object composer, Object index) {
        // Bit 0 is always forced on; for example, changedFlags 6 gives 7 before RecomposeScopeImplKt.updateChangedFlags.
        final int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        Function1 callback = onSelect;
        final Modifier m = modifier;
        CheckoutErrorKt.CheckoutError(chipState, onDismiss, callback, m, (Composer) composer, i);
        return Unit.INSTANCE;
    }
}
