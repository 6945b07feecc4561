/*
 * Captures a count, an enabled flag, two click callbacks and a changed mask, and when invoked with
 * a Composer calls ErrorContentKt.ErrorScreen with them. The Integer argument is only unboxed. The
 * forwarded flags derive from the stored mask with bit 0 set.
 */
package app.goal.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleContentWrapper implements Function2 {
    public final int count;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int changedFlags;

    public ToggleContentWrapper(final int count, final boolean enabled, final Function0 onClick, final Function0 onLongClick, final int changedFlags) {
        super();
        this.count = count;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composerObj, final Object changedObj) {
        ((Integer) changedObj).intValue();
        final Composer composer = (Composer) composerObj;
        // The stored mask, not the invoke-time Integer, determines these flags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        // onClick and onLongClick share the Function0 type, so their constructor order alone
        // decides which handler is which.
        ErrorContentKt.ErrorScreen(this.count, this.enabled, this.onClick, this.onLongClick, composer, flags);
        return Unit.INSTANCE;
    }

}
