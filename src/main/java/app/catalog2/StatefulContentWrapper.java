/*
 * Captures a SearchQuery, a Function1 and two Function0 actions. On invoke(composer, _) it renders
 * SearchBarKt.SearchBar with them, in the order the constructor takes them.
 */
package app.catalog2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import filter.SearchQuery;

public final class StatefulContentWrapper implements Function2 {
    public final SearchQuery state;
    public final Function1 callback;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final int flags;

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // The incoming Integer is only unboxed. The flags passed on are the stored ones with bit 0
        // set, so 0 becomes 1 and 7 stays 7.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        SearchBarKt.SearchBar(this.state, this.callback, this.primaryAction, this.secondaryAction, (Composer) composer, updated);
        return Unit.INSTANCE;
    }

    public StatefulContentWrapper(SearchQuery state, Function1 callback, Function0 primaryAction, Function0 secondaryAction, int flags) {
        this.state = state;
        this.callback = callback;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.flags = flags;
    }
}
