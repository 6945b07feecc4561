/*
 * Captures the twelve arguments of SavingsContent.ListItems and two change masks, and calls
 * ListItems again when invoked with a Composer, returning Unit. The incoming changed value is
 * unboxed and discarded. Only the first mask gets bit 0 set before both pass through
 * RecomposeScopeImplKt.updateChangedFlags. The two masks go to ListItems as its last two
 * arguments, in field order.
 */
package app.callbacks2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.ui.state.CelebrationState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {
    public final List items;
    public final int selectedIndex;
    public final CelebrationState state;
    public final boolean enabled;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final boolean loading;
    public final Function0 onRefresh;
    public final Function0 onBack;
    public final Function0 onClose;
    public final Function1 onQueryChange;
    public final Function1 onItemClick;
    /**
     * First mask. invoke ORs in 1 before conversion, so 10 becomes 11.
     */
    public final int changedFlags;
    /**
     * Second mask, converted as stored without the extra bit. Compose splits the change bits of a
     * composable with many parameters across several ints, so each mask covers its own range of
     * parameters, and the two must not be swapped.
     */
    public final int changedFlags2;

    public ListContentLambda(List items, int selectedIndex, CelebrationState state, boolean enabled,
                              Function1 onSelect, Function0 onDismiss, boolean loading,
                              Function0 onRefresh, Function0 onBack, Function0 onClose,
                              Function1 onQueryChange, Function1 onItemClick,
                              int changedFlags, int changedFlags2) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.state = state;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.loading = loading;
        this.onRefresh = onRefresh;
        this.onBack = onBack;
        this.onClose = onClose;
        this.onQueryChange = onQueryChange;
        this.onItemClick = onItemClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object rawComposer, Object changed) {
        Composer composer = (Composer) rawComposer;
        ((Integer) changed).intValue();

        int newFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int newFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);

        // The order must match the ListItems signature exactly. The twelve values keep their field
        // order, and the Composer comes before the masks.
        SavingsContent.ListItems(items, selectedIndex, state, enabled, onSelect, onDismiss, loading,
                onRefresh, onBack, onClose, onQueryChange, onItemClick, composer, newFlags, newFlags2);

        return Unit.INSTANCE;
    }
}
