/*
 * Captures a SnackbarHost call that has a Function3 content slot and two masks, and replays it
 * with the Composer supplied to invoke.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for SnackbarHost with the captured host state, modifier and content callback.
 */
public final class CallbackRenderLambda implements Function2 {
    public final SnackbarHostState viewModel;
    public final Modifier modifier;
    public final Function3 callback;
    public final int flags;
    public final int flags2;

    public CallbackRenderLambda(SnackbarHostState snackbarHostState, Modifier modifier, Function3 composableFunction3, int i, int i2) {
        this.viewModel = snackbarHostState;
        this.modifier = modifier;
        this.callback = composableFunction3;
        this.flags = i;
        this.flags2 = i2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Only flags has its lowest bit forced and goes through updateChangedFlags; flags2 is
        // passed as captured. Flags 6 becomes 7 before normalization, while flags2 stays as given.
        SnackbarHostKt.SnackbarHost(this.viewModel, this.modifier, this.callback, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.flags2);
        return Unit.INSTANCE;
    }
}
