/*
 * Restarts CardSection.renderCard for a CreateFavoriteListGuideViewData and a Modifier. It
 * forwards $changed with bit 0 set through updateChangedFlags, and passes the default mask
 * unchanged.
 */
package favorites.overview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.createlist.CreateFavoriteListGuideViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExtraFlagLambda implements Function2 {
    /**
     * Passed as the last argument without any change, unlike $changed.
     */
    public final int $$defaultMask0;
    public final int $changed;
    public final Modifier $modifier;
    public final CreateFavoriteListGuideViewData $viewModel;

    public ExtraFlagLambda(CreateFavoriteListGuideViewData createListGuideViewData, Modifier modifier, int changed, int defaultMask) {
        this.$viewModel = createListGuideViewData;
        this.$modifier = modifier;
        this.$changed = changed;
        this.$$defaultMask0 = defaultMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Number) rawChanged).intValue();
        CardSection.renderCard(this.$viewModel, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$$defaultMask0);
        return Unit.INSTANCE;
    }
}
