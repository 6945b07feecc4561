/*
 * Restarts one of two composables with arguments captured at construction. When Compose calls
 * invoke with a Composer, the stored switchId picks either ImageComposables.renderOptionalRow or
 * CyreTorBannerComposables.renderBanner. Both paths read target and $modifier and cast them to the
 * types that composable needs. Both also pass the stored $changed, with bit 0 set, through
 * updateChangedFlags.
 */
package app.ui.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;

import androidx.compose.runtime.internal.ComposableLambda;

import app.lane.ui.CyreTorBannerComposables;

import app.model.basket.TitleViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import shop.viewdata.CyreTorBannerViewData;

public final class DualBinder implements Function2 {
    /**
     * Changed-flag mask captured from the original call; invoke never alters the field and only
     * ORs in bit 0 for each call.
     */
    public final int $changed;
    /**
     * Holds the row's ComposableLambda content when switchId is 0, and the banner's Function0
     * callback for any other value.
     */
    public final Function $modifier;
    // selects which composable this lambda restarts
    public final int switchId;
    /**
     * Either a TitleViewData or a CyreTorBannerViewData, depending on switchId; a mismatch shows
     * up as a ClassCastException inside invoke.
     */
    public final Object target;

    public DualBinder(Object target, Function actionCallback, int changed, int switchId) {
        this.switchId = switchId;
        this.target = target;
        this.$modifier = actionCallback;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int id = this.switchId;
        Composer composer = (Composer) rawComposer;
        switch (id) {
            case 0:
                ((Number) rawChanged).intValue();
                // Bit 0 is the force flag Compose reads on a restarted call; for example, $changed
                // 4 becomes 5 before updateChangedFlags.
                int rowFlags = this.$changed | 1;
                ComposableLambda composableLambda = (ComposableLambda) (Function2) this.$modifier;
                ImageComposables.renderOptionalRow((TitleViewData) this.target, composableLambda, composer, RecomposeScopeImplKt.updateChangedFlags(rowFlags));
                return Unit.INSTANCE;
            default:
                ((Number) rawChanged).intValue();
                int bannerFlags = this.$changed | 1;
                // Any switchId other than 0 lands here, so target must be
                // CyreTorBannerViewData and the callback must be a Function0.
                CyreTorBannerComposables.renderBanner((CyreTorBannerViewData) this.target, (Function0) this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(bannerFlags));
                return Unit.INSTANCE;
        }
    }
}
