/*
 * Captures a List and a Function1, and on invoke(composer, _) renders them with
 * FilterBarKt.renderFilterBar.
 */
package app.catalog2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ListContentWrapper implements Function2 {
    public final List items;
    public final Function1 callback;
    public final int flags;

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // Bit 0 is forced on the stored flags, so 8 becomes 9.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        FilterBarKt.renderFilterBar(this.items, this.callback, (Composer) composer, updated);
        return Unit.INSTANCE;
    }

    /**
     * The argument order differs from the field order: flags comes first here, then the items and
     * the callback.
     */
    public ListContentWrapper(int flags, List items, Function1 callback) {
        this.items = items;
        this.callback = callback;
        this.flags = flags;
    }
}
