/*
 * Restart lambda for ScreenComponents.OverflowMenuItem. Invoke re-calls it with the captured
 * DialogOption, the Function1 click handler, the Composer and flags from $$changed with bit 0 set.
 */
package app.compose.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import offer.DialogOption;

public final class CallbackLambda implements Function2 {
    public final DialogOption $viewModel;
    public final Function1 $onClick;
    public final int $$changed;

    public CallbackLambda(final DialogOption viewModel, final Function1 onClick, final int n) {
        $viewModel = viewModel;
        $onClick = onClick;
        this.$$changed = n;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // A stored $$changed of 0 becomes updateChangedFlags(1), so only bit 0 is set going in.
        final int c = RecomposeScopeImplKt.updateChangedFlags($$changed | 0x1);
        final DialogOption viewModel = $viewModel;
        final Function1 onClick = $onClick;
        ScreenComponents.OverflowMenuItem(viewModel, onClick, composer, c);
        return Unit.INSTANCE;
    }
}
