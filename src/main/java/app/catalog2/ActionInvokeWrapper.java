/*
 * Captures a Function0 and an int, and on each invoke(composer, _) renders the action through
 * ActionComposables.renderAction.
 */
package app.catalog2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ActionInvokeWrapper implements Function2 {
    public final Function0 action;
    public final int flags;

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // Uses the stored flags, not the parameter of the same name. ORing 1 turns 0 into 1 and
        // leaves 5 as 5 before updateChangedFlags runs.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ActionComposables.renderAction(this.action, (Composer) composer, updated);
        return Unit.INSTANCE;
    }

    public ActionInvokeWrapper(int flags, Function0 action) {
        this.action = action;
        this.flags = flags;
    }
}
