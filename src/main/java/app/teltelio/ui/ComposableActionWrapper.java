/*
 * Holds the view model, the navigation callback and the changed mask, so the effect can be called
 * again from a Function2 that receives a composer and an Integer.
 */
package app.teltelio.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import teltelio.TelteLioViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for TelteLioNavigationEffect. It re-runs the effect with the same view
 * model and navigation callback.
 */
public final class ComposableActionWrapper implements Function2 {
    public final TelteLioViewModel viewModel;
    public final Function1 onNavigate;
    public final int changed;

    public ComposableActionWrapper(TelteLioViewModel viewModel, Function1 onNavigate, int changed) {
        this.viewModel = viewModel;
        this.onNavigate = onNavigate;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // The stored field is never modified; the OR with 1, e.g. 0b0110 to 0b0111, is redone on
        // each call.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        TelteLioNavigationEffectKt.TelteLioNavigationEffect(this.viewModel, this.onNavigate, (Composer) composer, changedFlags);
        return Unit.INSTANCE;
    }
}
