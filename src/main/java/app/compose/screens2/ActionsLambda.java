/*
 * Restart lambda for ScreenComponents.ScreenScaffold. Invoke hands the captured ViewState, the
 * SnackbarHostState and three Function0 callbacks back to ScreenScaffold, with the Composer and
 * flags from $$changed with bit 0 set.
 */
package app.compose.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.settings.SnackbarHostState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionsLambda implements Function2 {
    public final Function0 $onAction;
    public final Function0 $onBack;
    public final Function0 $onExpandedChange;
    public final int $$changed;
    public final ViewState $viewModel;
    public final SnackbarHostState $snackbarHostState;

    /**
     * The first two Function0 parameters land in $onBack and $onExpandedChange, which
     * ScreenScaffold receives in that order before $onAction, matching the constructor order
     * rather than the field declaration order.
     */
    public ActionsLambda(final ViewState viewModel, final SnackbarHostState snackbarHostState, final Function0 function0, final Function0 function2, final Function0 onAction, final int n) {
        $viewModel = viewModel;
        $snackbarHostState = snackbarHostState;
        $onBack = function0;
        $onExpandedChange = function2;
        $onAction = onAction;
        this.$$changed = n;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // Only bit 0 is added and the other bits pass through updateChangedFlags; e.g. 8 becomes
        // updateChangedFlags(9).
        final int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
        final ViewState viewModel = $viewModel;
        final SnackbarHostState snackbarHostState = $snackbarHostState;
        final Function0 onBack = $onBack;
        final Function0 onExpandedChange = $onExpandedChange;
        final Function0 onAction = $onAction;
        ScreenComponents.INSTANCE.ScreenScaffold(viewModel, snackbarHostState, onBack, onExpandedChange, onAction, composer, c);
        return Unit.INSTANCE;
    }
}
