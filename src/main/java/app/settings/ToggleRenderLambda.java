/*
 * Replays a SnackbarHost overload that takes a Modifier, SnackbarData and a zero-argument onClick,
 * using the Composer passed to invoke; the int argument is unboxed but not used.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the auto-dismissing SnackbarHost; flags2 carries the default-argument mask.
 */
public final class ToggleRenderLambda implements Function2 {
    public final Modifier modifier;
    public final SnackbarData state;
    public final Function0 onClick;
    public final int flags;
    public final int flags2;

    public ToggleRenderLambda(Modifier modifier, SnackbarData snackbarData, Function0 function0, int i, int i2) {
        this.modifier = modifier;
        this.state = snackbarData;
        this.onClick = function0;
        this.flags = i;
        this.flags2 = i2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Only flags is forced with | 1 and normalized, and flags2 goes through untouched. For
        // example, flags 0 and flags2 1 arrive as updateChangedFlags(1) and 1.
        SnackbarHostKt.SnackbarHost(this.modifier, this.state, (Function0<Unit>) this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.flags2);
        return Unit.INSTANCE;
    }
}
