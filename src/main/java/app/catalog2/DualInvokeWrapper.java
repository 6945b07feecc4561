/*
 * Captures two ints plus a flags value, and on invoke(composer, _) renders them through
 * ActionComposables.renderDualAction.
 */
package app.catalog2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class DualInvokeWrapper implements Function2 {
    public final int first;
    public final int second;
    public final int flags;

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // The flags passed on come only from the field, so 2 | 1 gives 3 before
        // updateChangedFlags. The second invoke argument is ignored after unboxing.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ActionComposables.renderDualAction(this.first, this.second, (Composer) composer, updated);
        return Unit.INSTANCE;
    }

    public DualInvokeWrapper(int first, int second, int flags) {
        this.first = first;
        this.second = second;
        this.flags = flags;
    }
}
