/*
 * Restarts FavoriteListsLoaded with captured list content, a Flow, a LazyListState, a state
 * callback and a Modifier, in that order, followed by the Composer and the flags. The flags are
 * the stored $changed with bit 0 set, passed through updateChangedFlags. The second argument to
 * invoke is never read.
 */
package favorites.overview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.createlist.CreateListState;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

public final class ScaffoldLambda implements Function2 {
    public final int $changed;
    public final LazyListState $listState;
    public final Modifier $modifier;
    /**
     * Holds the CreateListState.Content, which is passed first.
     */
    public final CreateListState.Content $onAction;
    public final Function1 $state;
    /**
     * Holds the Flow, which is passed second.
     */
    public final Flow $viewModel;

    public ScaffoldLambda(CreateListState.Content content, Flow flow, LazyListState lazyListState, Function1 onStateAction, Modifier modifier, int changed) {
        this.$onAction = content;
        this.$viewModel = flow;
        this.$listState = lazyListState;
        this.$state = onStateAction;
        this.$modifier = modifier;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        Function1 function1 = this.$state;
        Modifier modifier = this.$modifier;
        FavoriteListsOverviewKt.FavoriteListsLoaded(this.$onAction, this.$viewModel, this.$listState, function1, modifier, (Composer) rawComposer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
