/*
 * Replays ZoomImageScreen with a modifier, a click callback, a three-argument function, the zoom
 * screen state, a boolean and two one-argument callbacks captured at construction. Each invoke
 * derives the changed mask from the stored flags with bit 0 forced on and passes 0 as the final
 * argument.
 */
package app.ui.handlers;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

import zoomimage.ZoomImageScreenState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModifiedStateUpdater implements Function2 {
    public final Function1 onChange;
    public final int flags;

    public final Function0 onClick;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final Function3 state;
    public final ZoomImageScreenState config;
    public final boolean enabled;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ZoomImageScreenState zoomImageScreenState = this.config;
        Composer compose = (Composer) obj;
        ((Integer) obj2).getClass();
        final int changed = this.flags | 1;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);
        Function1 function1 = this.onSelect;
        Function1 function12 = this.onChange;
        // The final 0 is constant and is not taken from any field.
        ZoomImageScreenKt.ZoomImageScreen(this.modifier, this.onClick, this.state, zoomImageScreenState, this.enabled, function1, function12, compose, updatedFlags, 0);
        return Unit.INSTANCE;
    }

    /**
     * Parameters follow the ZoomImageScreen order. The two Function1 values are stored as onSelect
     * then onChange and passed back in that order, so swapping them at the call site swaps the
     * handlers without any compile error.
     */
    public ModifiedStateUpdater(Modifier modifier, Function0 function0, Function3 composableFunction3, ZoomImageScreenState zoomImageScreenState, boolean z, Function1 function1, Function1 function12, int i) {
        this.modifier = modifier;
        this.onClick = function0;
        this.state = composableFunction3;
        this.config = zoomImageScreenState;
        this.enabled = z;
        this.onSelect = function1;
        this.onChange = function12;
        this.flags = i;
    }
}
