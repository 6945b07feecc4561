/*
 * Packs the arguments of one TelteLioContent call into a Function2. Each invoke passes the
 * modifier, view model and success state unchanged, in constructor order, together with the
 * composer it receives.
 */
package app.teltelio.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.ingredient.selection.ServingsState;
import teltelio.TelteLioViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for TelteLioContent in the successful servings state.
 */
public final class ComposableItemWrapper implements Function2 {
    public final Modifier modifier;
    public final TelteLioViewModel viewModel;
    public final ServingsState.Success servingsState;
    public final int changed;

    public ComposableItemWrapper(Modifier modifier, TelteLioViewModel viewModel, ServingsState.Success servingsState, int changed) {
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.servingsState = servingsState;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        // The saved mask, not the incoming Integer, is the source of the flags, so every re-call
        // gets the same value, e.g. 0b10 becomes 0b11.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        TelteLioContentKt.TelteLioContent(this.modifier, this.viewModel, this.servingsState, (Composer) composer, changedFlags);
        return Unit.INSTANCE;
    }
}
