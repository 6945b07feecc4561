/*
 * Restarts FavoritesScreen with a captured CreateFavoriteListGuideViewData and Modifier,
 * forwarding $changed with bit 0 set through updateChangedFlags.
 */
package favorites.overview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.createlist.CreateFavoriteListGuideViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ViewModelLambda implements Function2 {
    public final int $changed;
    public final Modifier $modifier;
    public final CreateFavoriteListGuideViewData $viewModel;

    public ViewModelLambda(CreateFavoriteListGuideViewData createListGuideViewData, Modifier modifier, int changed) {
        this.$viewModel = createListGuideViewData;
        this.$modifier = modifier;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Number) rawChanged).intValue();
        FavoritesScreenKt.FavoritesScreen(this.$viewModel, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
