/*
 * Holds the same values as the SearchQuery wrapper beside it: a SearchQuery, a Function1 and two
 * Function0 actions. Here, however, invoke(composer, _) renders
 * StorePickerScreenKt.StoreListColumn instead of a search bar.
 */
package app.catalog2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import filter.SearchQuery;

public final class StatefulContentWrapperAlt implements Function2 {
    public final SearchQuery state;
    public final Function1 callback;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final int flags;

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // Forwards the stored flags with bit 0 forced, so 12 becomes 13. The Integer parameter is
        // only unboxed, so passing null throws NullPointerException.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        StorePickerScreenKt.StoreListColumn(this.state, this.callback, this.primaryAction, this.secondaryAction, (Composer) composer, updated);
        return Unit.INSTANCE;
    }

    public StatefulContentWrapperAlt(SearchQuery state, Function1 callback, Function0 primaryAction, Function0 secondaryAction, int flags) {
        this.state = state;
        this.callback = callback;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.flags = flags;
    }
}
