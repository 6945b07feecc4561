/*
 * Restarts FavoriteListAvatar for one FavoriteListOverviewViewData with a captured enabled flag
 * and Modifier, passing the stored $changed with bit 0 set through updateChangedFlags.
 */
package favorites.overview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import favorites2.FavoriteListOverviewViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EnabledLambda implements Function2 {
    public final int $changed;
    /**
     * Holds the boolean enabled flag, not a Modifier; invoke passes it as the second argument.
     */
    public final boolean $modifier;
    /**
     * Holds the Modifier, which is passed third.
     */
    public final Modifier $onAction;
    public final FavoriteListOverviewViewData $viewModel;

    public EnabledLambda(FavoriteListOverviewViewData favoriteListOverviewViewData, boolean enabled, Modifier modifier, int changed) {
        this.$viewModel = favoriteListOverviewViewData;
        this.$modifier = enabled;
        this.$onAction = modifier;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        boolean enabled = this.$modifier;
        Modifier modifier = this.$onAction;
        FavoriteListOverviewKt.FavoriteListAvatar(this.$viewModel, enabled, modifier, (Composer) rawComposer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
