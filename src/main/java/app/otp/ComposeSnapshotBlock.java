package app.otp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import screen.ScreenSize;

import scope.CardScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import purchase.stamps.redeem.DorviRelRedeemState;

/**
 * Recomposition callback that redraws TotpScreen.TabContent for the captured tab.
 */
public final class ComposeSnapshotBlock implements Function2 {

    public final int $$changed;
    public final Function0 $onAction;
    public final DorviRelRedeemState.Data $state;
    public final ScreenSize $tab;
    /**
     * Never set by the constructor, so it stays null unless assigned elsewhere.
     */
    public CardScope snapshotState;

    public ComposeSnapshotBlock(ScreenSize screenSize, DorviRelRedeemState.Data stateData, Function0 onAction, int changed) {
        $tab = screenSize;
        $state = stateData;
        $onAction = onAction;
        $$changed = changed;
    }

    /**
     * The incoming flags go unused; getClass only checks that they are not null.
     */
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        TotpScreen.TabContent($tab, $state, $onAction, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
