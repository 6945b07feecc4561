/*
 * Restarts CardLayoutKt.renderLayout with three composable slot lambdas and a Modifier captured at
 * construction, forwarding $changed with bit 0 set through updateChangedFlags.
 */
package favorites.overview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SlotLambda implements Function2 {
    public final int $changed;
    public final Modifier $modifier;
    public final Function2 $top;
    public final Function2 $topEnd;
    /**
     * Holds the middle slot lambda; renderLayout receives it between $top and $topEnd.
     */
    public final Function2 $viewModel;

    public SlotLambda(ComposableLambda topLambda, ComposableLambda middleLambda, ComposableLambda topEndLambda, Modifier modifier, int changed) {
        this.$top = topLambda;
        this.$viewModel = middleLambda;
        this.$topEnd = topEndLambda;
        this.$modifier = modifier;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Number) rawChanged).intValue();
        int flags = this.$changed | 1;
        // The slots go in constructor order: top, then middle, then top-end; the incoming int
        // above is cast but never used.
        CardLayoutKt.renderLayout($top, $viewModel, $topEnd, $modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags));
        return Unit.INSTANCE;
    }
}
