/*
 * Replays ScreenLayoutsKtKt.showActionScreen for a WalletLandingViewData on the Composer it is
 * invoked with. The modifier, screen size, ItemFractionTracker and action callback go with it.
 * Nothing is computed here except the adjusted changed mask.
 */
package app.feed.ui2;

import app.stamps.ui.ItemFractionTracker;
import app.wallet.viewdata.WalletLandingViewData;
import app.windowsize.ScreenSize;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScopedComposableCall implements Function2 {
    public final Modifier modifier;
    public final ScreenSize screenSize;
    public final WalletLandingViewData viewData;
    /**
     * Handed to showActionScreen as is; this class does not read or update it.
     */
    public final ItemFractionTracker fractionTracker;
    public final Function1 onAction;
    public final int changed;

    public ScopedComposableCall(Modifier modifier, ScreenSize screenSize, WalletLandingViewData walletLandingViewData, ItemFractionTracker itemFractionTracker, Function1 function1, int i) {
        this.modifier = modifier;
        this.screenSize = screenSize;
        this.viewData = walletLandingViewData;
        this.fractionTracker = itemFractionTracker;
        this.onAction = function1;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 set here forces showActionScreen to recompose instead of skipping. For example,
        // changed 10 becomes 11 before updateChangedFlags.
        int valueOf = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ScreenLayoutsKtKt.showActionScreen(this.modifier, this.screenSize, this.viewData, this.fractionTracker, this.onAction, composer, valueOf);
        return Unit.INSTANCE;
    }
}
