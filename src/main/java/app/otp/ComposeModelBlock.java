package app.otp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import screen.ScreenSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import purchase.stamps.redeem.DorviRelRedeemState;

/**
 * Recomposition callback that redraws TotpScreen.TabRow for the same tab and data.
 */
public final class ComposeModelBlock implements Function2 {

    public final int $$changed;
    public final Function0 $onAction;
    public final Function1 $onChange;
    public final DorviRelRedeemState.Data $state;
    public final ScreenSize $tab;

    public ComposeModelBlock(ScreenSize screenSize, DorviRelRedeemState.Data stateData, Function1 onChange, Function0 onAction, int changed) {
        $tab = screenSize;
        $state = stateData;
        $onChange = onChange;
        $onAction = onAction;
        $$changed = changed;
    }

    /**
     * The incoming flag argument is unboxed only; the captured flags are used instead.
     */
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The low bit is set so the tab row recomposes with the captured arguments.
        TotpScreen.TabRow($tab, $state, $onChange, $onAction, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
