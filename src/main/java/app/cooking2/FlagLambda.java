/*
 * Restart lambda for TooltipPopup that stores the visibility flag, dismiss callback and changed
 * word, then replays the popup with them whenever Compose restarts the scope.
 */
package app.cooking2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FlagLambda implements Function2 {

    public final boolean visible;
    public final Function0 onDismiss;
    public final int changedFlags;

    /**
     * Parameters arrive as changedFlags, onDismiss, visible, which is the reverse of the order
     * TooltipPopup takes them in invoke.
     */
    public FlagLambda(int changedFlags, Function0 onDismiss, boolean visible) {
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        int changed = ((Integer) changedValue).intValue();
        // The force bit 1 is added to the captured word so the replayed popup runs.
        int updated = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x00000001);
        Function0 callback = onDismiss;
        boolean vis = visible;
        // TooltipPopup takes the visibility flag first, then the callback, the composer and the
        // updated flags.
        TooltipPopupKt.TooltipPopup(vis, callback, composer, updated);
        return Unit.INSTANCE;
    }
}
