/*
 * Replays one of three composables from a single untyped target chosen by kind. Kind 0 draws the
 * balance section, kind 1 the advertisement model details, and any other kind the close button
 * with a callback. The constructor takes target, changed mask and kind in that order, and each
 * branch sets the mask's lowest bit and passes it through updateChangedFlags along with the
 * Composer.
 */
package app.callbacks2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import advertisement3.AdvertisementModel;
import app.compose.lambda.OrderScreenKt;
import Uv.ModelComposablesKt;
import app.evlenia.overview.BalanceViewData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchComposeInvoker implements Function2 {
    public final int kind;
    public final Object target;
    public final int changed;

    public SwitchComposeInvoker(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument was unboxed above for every kind, so null throws before any branch
        // runs.
        switch (i) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PremiumPromotionViewsKt.showBalanceSection((BalanceViewData) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ModelComposablesKt.ModelDetails((AdvertisementModel) this.target, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                OrderScreenKt.CloseButton((Function0) this.target, composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
