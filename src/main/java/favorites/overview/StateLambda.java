/*
 * Restarts FavoriteListOverviewSummary for one FavoriteListOverviewViewData with a captured
 * Function1 callback and Modifier.
 */
package favorites.overview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import favorites2.FavoriteListOverviewViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StateLambda implements Function2 {
    public final int $changed;
    public final Modifier $modifier;
    /**
     * Holds the Function1 callback that is passed second, not a view model.
     */
    public final Function1 $viewModel;
    public final FavoriteListOverviewViewData $view;

    public StateLambda(FavoriteListOverviewViewData favoriteListOverviewViewData, Function1 onAction, Modifier modifier, int changed) {
        this.$view = favoriteListOverviewViewData;
        this.$viewModel = onAction;
        this.$modifier = modifier;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        // Adds bit 0 to $changed; for example, $changed 0 sends 1 through updateChangedFlags. The
        // second invoke argument is not read.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        Function1 function1 = this.$viewModel;
        Modifier modifier = this.$modifier;
        FavoriteListOverviewKtKt.FavoriteListOverviewSummary(this.$view, function1, modifier, (Composer) rawComposer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
