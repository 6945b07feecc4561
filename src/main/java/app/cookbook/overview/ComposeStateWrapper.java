/*
 * Replays CookbookOverviewScreen.Overview with a captured view model and shared flow whenever it
 * is invoked with a Composer, and discards the Integer argument after unboxing it.
 */
package app.cookbook.overview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;
import tj.ReadOnlySharedFlow;

public final class ComposeStateWrapper implements Function2 {
    public final CookbookOverviewViewModel state;
    /**
     * Typed as Flow, but the only constructor assigns it a ReadOnlySharedFlow, so the cast back in
     * invoke holds.
     */
    public final Flow block;
    public final int flags;

    public ComposeStateWrapper(CookbookOverviewViewModel state, ReadOnlySharedFlow sharedFlow, int flags) {
        this.state = state;
        this.block = sharedFlow;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        CookbookOverviewScreen.Overview(this.state, (ReadOnlySharedFlow) this.block, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
