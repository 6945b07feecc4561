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
 * Recomposition callback that redraws TotpScreen.Screen with the captured state and callbacks.
 */
public final class ComposeStateBlock implements Function2 {

    /**
     * Changed flags from the first composition, replayed on each recomposition.
     */
    public final int $$changed;
    public final Function0 $onAction;
    public final Function0 $onDismiss;
    public final Function0 $onLongPress;
    public final Function0 $onRetry;
    public final Function1 $onSelect;
    public final Function1 $onValueChange1;
    public final DorviRelRedeemState $state;
    public final ScreenSize $tab;

    /**
     * Argument order must match the Screen parameters, because invoke passes them straight
     * through.
     */
    public ComposeStateBlock(ScreenSize screenSize, DorviRelRedeemState dorviRelRedeemState, Function0 onDismiss, Function1 onValueChange1, Function1 onSelect, Function0 onAction, Function0 onLongPress, Function0 onRetry, int changed) {
        $tab = screenSize;
        $state = dorviRelRedeemState;
        $onDismiss = onDismiss;
        $onValueChange1 = onValueChange1;
        $onSelect = onSelect;
        $onAction = onAction;
        $onLongPress = onLongPress;
        $onRetry = onRetry;
        $$changed = changed;
    }

    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The low bit is set before replay, so the call is forced to run in full again.
        TotpScreen.Screen($tab, $state, $onDismiss, $onValueChange1, $onSelect, $onAction, $onLongPress, $onRetry, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
