/*
 * Restarts one of two composables that take both a changed mask and a default mask. A switchId of
 * 0 calls CardLayout.renderItem with CreateFavoriteListStepViewData and a Modifier. Any other
 * value calls ProgressViewsKt.ViewScreen with ProductDetailsViewData and a Function0. Only
 * $changed gets bit 0 and updateChangedFlags; the default mask is forwarded exactly as captured.
 */
package favorites.overview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.createlist.CreateFavoriteListStepViewData;

import app.savings.details.ProductDetailsViewData;

import app.savings.details.ProgressViewsKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExtraFlagBinder implements Function2 {
    public final int $changed;
    /**
     * Default-parameter mask from the original call, forwarded unchanged so that the restarted
     * call uses the same defaults.
     */
    public final int $defaultMask0;
    /**
     * A Modifier for branch 0, and a Function0 for the other branch.
     */
    public final Object $modifier;
    // selects which composable this lambda restarts
    public final int switchId;
    public final Object target;

    public ExtraFlagBinder(Object target, Object modifier, int changed, int defaultMask, int switchId) {
        this.switchId = switchId;
        this.target = target;
        this.$modifier = modifier;
        this.$changed = changed;
        this.$defaultMask0 = defaultMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int id = this.switchId;
        Composer composer = (Composer) rawComposer;
        int defaultMask = this.$defaultMask0;
        ((Number) rawChanged).intValue();
        switch (id) {
            case 0:
                CardLayout.renderItem((CreateFavoriteListStepViewData) this.target, (Modifier) this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), defaultMask);
                return Unit.INSTANCE;
            default:
                ProgressViewsKt.ViewScreen((ProductDetailsViewData) this.target, (Function0) this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), defaultMask);
                return Unit.INSTANCE;
        }
    }
}
