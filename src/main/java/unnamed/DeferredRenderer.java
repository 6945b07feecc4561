/*
 * Restart lambda that replays ActionComponentViewData.ActionComponent with onStart and onEnd in
 * that order, plus the stored flags with bit 0 set so the call recomposes.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeferredRenderer implements Function2 {
    public final Function0 onStart;
    public final Function0 onEnd;
    public final int flags;

    public DeferredRenderer(Function0 onStart, Function0 onEnd, int flags) {
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flag) {
        Composer composerVal = (Composer) composer;
        ((Integer) flag).intValue();
        // For example, stored flags 4 become 5 before updateChangedFlags converts them.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

        ActionComponentViewData.ActionComponent(onStart, onEnd, composerVal, changed);
        return Unit.INSTANCE;
    }
}
