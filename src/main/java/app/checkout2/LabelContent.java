/*
 * Draws one cart row by calling CartItemKt.CartItemRow with a stored MissingBonusProductListItem,
 * three Function1 callbacks and a Modifier. Each invoke passes on the composer it receives and the
 * stored flags with bit 0 set.
 */
package app.checkout2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import list.item.MissingBonusProductListItem;

public final class LabelContent implements Function2 {

    public final MissingBonusProductListItem event;
    public final Function1 onEvent;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * The three callbacks are stored in arrival order: action as onEvent, trailingIcon as
     * onSelect, and callback as onDismiss.
     */
    public LabelContent(
            MissingBonusProductListItem rightIcon,
            Function1 action,
            Function1 trailingIcon,
            Function1 callback,
            Modifier userData, int selected) {
        event = rightIcon;
        onEvent = action;
        onSelect = trailingIcon;
        onDismiss = callback;
        modifier = userData;
        changedFlags = selected;
    }

    @Override
    public Object invoke(Object composer, Object index) {
        // For instance, changedFlags 2 becomes 3 before updateChangedFlags.
        int selected = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        final Function1 callback = onDismiss;
        final Modifier m = modifier;
        CartItemKt.CartItemRow(event, onEvent, onSelect, callback, m, (Composer) composer, selected);
        return Unit.INSTANCE;
    }
}
