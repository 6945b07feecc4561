/*
 * Captures every argument of the premium promotion banner composable and replays that call when it
 * is invoked with a Composer. The constructor only stores the nine arguments and the changed mask.
 * Invoke copies them into locals and forwards them in the same order, adding the Composer and an
 * updated mask.
 */
package app.callbacks2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;
import app.stamps.model.PremiumBannerAction;
import app.stamps4.StampsState;
import app.evlenia.overview.BalanceViewData;
import app.ui.state.BannerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentInvoker implements Function2 {
    public final Modifier modifier;
    public final StampsState stampsState;
    public final BalanceViewData balanceViewData;
    public final BannerState bannerState;
    public final PremiumBannerAction bannerAction;
    public final boolean enabled;
    public final Function0 close;
    public final Function0 onClose;
    public final Function1 onPremiumLinkClicked;
    /**
     * Changed mask recorded for the original call; invoke sets its lowest bit before normalizing
     * it, so a stored 6 reaches updateChangedFlags as 7.
     */
    public final int changed;

    public ComposeContentInvoker(Modifier modifier, StampsState stampsState, BalanceViewData balanceViewData, BannerState bannerState, PremiumBannerAction bannerAction, boolean z, Function0 function0, Function0 function02, Function1 function1, int i) {
        this.modifier = modifier;
        this.stampsState = stampsState;
        this.balanceViewData = balanceViewData;
        this.bannerState = bannerState;
        this.bannerAction = bannerAction;
        this.enabled = z;
        this.close = function0;
        this.onClose = function02;
        this.onPremiumLinkClicked = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Composer cast and the Integer unboxing below fail fast on wrong or null arguments;
        // the integer's value itself is never used.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Modifier modifier = this.modifier;
        StampsState stampsState = this.stampsState;
        BalanceViewData balanceViewData = this.balanceViewData;
        BannerState bannerState = this.bannerState;
        PremiumBannerAction bannerAction = this.bannerAction;
        boolean z = this.enabled;
        Function0 function0 = this.close;
        Function0 function02 = this.onClose;
        Function1 function1 = this.onPremiumLinkClicked;
        // Argument order must match the banner composable's parameter list. The two Function0
        // close callbacks have the same type, so the compiler would not catch them being swapped.
        PremiumPromotionViewsKt.showPremiumPromotionBanner(modifier, stampsState, balanceViewData, bannerState, bannerAction, z, function0, function02, function1, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
