/*
 * Replays ErrorContentKt.NoSlotsContent with a captured count, enabled flag and click callback
 * when invoked with a Composer. The changed mask passed on is built from the stored changedFlags
 * with bit 0 set, and the invoke-time Integer is only unboxed.
 */
package app.goal.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ValueContentWrapper implements Function2 {
    public final int count;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * The parameter order here is count, changedFlags, onClick, enabled, which differs from the
     * field order; passing the two ints the wrong way round would still compile.
     */
    public ValueContentWrapper(final int count, final int changedFlags, final Function0 onClick, final boolean enabled) {
        super();
        this.count = count;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composerObj, final Object changedObj) {
        ((Integer) changedObj).intValue();
        int count = this.count;
        boolean enabled = this.enabled;
        int changedFlags = this.changedFlags;
        final Function0 onClick = this.onClick;
        final Composer composer = (Composer) composerObj;
        int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
        // NoSlotsContent takes flags before the composer and enabled last, unlike the other
        // targets where the composer and flags come at the end.
        ErrorContentKt.NoSlotsContent(count, flags, composer, onClick, enabled);
        return Unit.INSTANCE;
    }
    
}
